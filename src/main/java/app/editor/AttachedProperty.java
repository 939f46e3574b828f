/*
 * Observable Boolean delegate that turns attach-state changes into callbacks: afterChange compares
 * old and new values and calls onAttached or onDetached on its AttachmentObservable only when they
 * differ, so setting the same value again calls nothing.
 */
package app.editor;

public final class AttachedProperty extends kotlin.properties.ObservableProperty {

    public final AttachmentObservable attachment;

    public AttachedProperty(Object initialValue, AttachmentObservable attachment) {
        super(initialValue);
        this.attachment = attachment;
    }

    @Override
    public void afterChange(kotlin.reflect.KProperty property, Object oldValue, Object newValue) {
        boolean wasAttached = (boolean) oldValue;
        boolean isAttached = (boolean) newValue;
        boolean changed = (wasAttached != isAttached);

        if (changed) {
            if (isAttached) {
                attachment.onAttached();
            } else {
                attachment.onDetached();
            }
        }
    }
}
