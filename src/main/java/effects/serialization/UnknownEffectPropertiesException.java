package effects.serialization;

import vp.a_2;

import wp.j_2;

public final class UnknownEffectPropertiesException extends j_2 implements a_2 {
    public final String effectId;

    @Override
    public Object e() {
        // The message is built from effectId, the id that had no matching effect.
        return android.support.v4.media.b_2.a("Found properties for unknown effect with id=").append(this.effectId).toString();
    }

    public UnknownEffectPropertiesException(String id) {
        super(0);
        this.effectId = id;
    }
}
