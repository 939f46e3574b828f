/*
 * Base for objects with an attached flag whose transitions run hooks: setAttached writes through
 * an AttachedProperty delegate, which calls onAttached or onDetached only when the value flips,
 * and subclasses override those empty hooks.
 */
package app.editor;

public abstract class AttachmentObservable {

    public static final kotlin.reflect.KProperty<Object>[] delegatedProperties;

    public final kotlin.properties.ReadWriteProperty attachedDelegate;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        // The property reference built here is what the delegate's getValue and setValue receive;
        // all instances share it.
        kotlin.jvm.internal.MutablePropertyReference1Impl attachedProperty = new kotlin.jvm.internal.MutablePropertyReference1Impl(AttachmentObservable.class, "isAttached", "isAttached()Z", 0);
        properties[0] = attachedProperty;
        delegatedProperties = properties;
    }

    public AttachmentObservable() {
        // Starts detached, so the first setAttached(true) calls onAttached and a first
        // setAttached(false) calls nothing.
        Boolean initial = Boolean.FALSE;
        attachedDelegate = new AttachedProperty(initial, this);
    }

    public final boolean isAttached() {
        return (Boolean) attachedDelegate.getValue(this, delegatedProperties[0]);
    }

    public void onAttached() {

    }

    public void onDetached() {

    }

    public final void setAttached(boolean attached) {
        attachedDelegate.setValue(this, delegatedProperties[0], attached);
    }

}
