package app.editor;

/**
 * Holds an attached flag that starts false; changing it through setAttached calls onAttached or
 * onDetached via AttachedProperty.
 */
public abstract class AttachmentObservable {

    public static final cq.h_2<Object>[] delegatedProperties;

    public final yp.c_2 attachedDelegate;

    static {
        cq.h_2[] properties = new cq.h_2[1];
        // Metadata for isAttached; delegatedProperties[0] is passed on every get and set.
        wp.l_2 attachedProperty = new wp.l_2(AttachmentObservable.class, "isAttached", "isAttached()Z", 0);
        properties[0] = attachedProperty;
        delegatedProperties = properties;
    }

    public AttachmentObservable() {
        Boolean initial = Boolean.FALSE;
        attachedDelegate = new AttachedProperty(initial, this);
    }

    public final boolean isAttached() {
        return (Boolean) attachedDelegate.a(this, delegatedProperties[0]);
    }

    public void onAttached() {

    }

    public void onDetached() {

    }

    public final void setAttached(boolean attached) {
        attachedDelegate.b(this, delegatedProperties[0], attached);
    }

}
