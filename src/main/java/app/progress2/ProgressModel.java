/*
 * Immutable content for a progress screen: an optional progress value, three texts and two
 * drawable resource ids. The seven-argument constructor fills defaults chosen by a bitmask. copy
 * builds a new model and keeps current values chosen by a bitmask. equals, hashCode and toString
 * each use all six fields.
 */
package app.progress2;

import kotlin.jvm.internal.Intrinsics;

import com.velbero.app.R;

import app.effects.HashUtil;
import app.ui.base.UiText;

import java.util.Objects;


public final class ProgressModel {

    /**
     * May be null, and null is its default; equals and hashCode both handle null.
     */
    public final Float progress;
    /**
     * hashCode calls hashCode on title, message and buttonText directly, so these three must be
     * non-null.
     */
    public final UiText title;
    public final UiText message;
    public final UiText buttonText;
    public final int iconBgRes;
    public final int iconSmileRes;

    public ProgressModel() {
        // Mask 63 is binary 111111, which sets all six bits, so every field takes its default:
        // null progress, Empty texts and the two gallery loader drawables.
        this(null,
             null,
             null,
             null,
             0,
             0,
             63);
    }

    public ProgressModel(Float progress,
                         UiText title,
                         UiText message,
                         UiText buttonText,
                         int iconBgRes,
                         int iconSmileRes) {
        this.progress = progress;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.iconBgRes = iconBgRes;
        this.iconSmileRes = iconSmileRes;
    }

    // Set bits of the mask select the defaults; clear bits keep the passed arguments.
    public ProgressModel(Float progress, UiText title, UiText message, UiText buttonText, int iconBgRes, int iconSmileRes, int dummy) {
        // Example: dummy 6 sets bits 2 and 4, so title and message become Empty and the other four
        // arguments are kept.
        this((dummy & 1) != 0 ? null : progress,
             (dummy & 2) != 0 ? UiText.Empty.instance : title,
             (dummy & 4) != 0 ? UiText.Empty.instance : message,
             (dummy & 8) != 0 ? UiText.Empty.instance : buttonText,
             (dummy & 16) != 0 ? R.drawable.gallery_loader_icon : iconBgRes,
             (dummy & 32) != 0 ? R.drawable.gallery_loader_smile : iconSmileRes);
    }

    // Each set bit of the mask keeps the model's current value instead of the argument.
    public static ProgressModel copy(ProgressModel model, Float newProgress, UiText newTitle, UiText newMessage, UiText newButtonText, int newIconBgRes, int newIconSmileRes, int mask) {
        // Example: mask 62 sets every bit except 1, so the result equals the model with only its
        // progress replaced by newProgress.
        if((mask & 1) != 0) {
            newProgress = model.progress;
        }
        if((mask & 2) != 0) {
            newTitle = model.title;
        }
        if((mask & 4) != 0) {
            newMessage = model.message;
        }
        if((mask & 8) != 0) {
            newButtonText = model.buttonText;
        }
        if((mask & 16) != 0) {
            newIconBgRes = model.iconBgRes;
        }
        if((mask & 32) != 0) {
            newIconSmileRes = model.iconSmileRes;
        }
        // With mask 0 no field of model is read, so a null model first fails here.
        Objects.requireNonNull(model);
        return new ProgressModel(newProgress, newTitle, newMessage, newButtonText, newIconBgRes, newIconSmileRes);
    }

    public boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof ProgressModel)) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two models with null progress match on this field.
        if(!Intrinsics.areEqual(this.progress, ((ProgressModel)object0).progress)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.title, ((ProgressModel)object0).title)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.message, ((ProgressModel)object0).message)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.buttonText, ((ProgressModel)object0).buttonText)) {
            return false;
        }
        if(this.iconBgRes != ((ProgressModel)object0).iconBgRes) {
            return false;
        }
        return this.iconSmileRes == ((ProgressModel)object0).iconSmileRes ? true : false;
    }

    public int hashCode() {
        Float f = this.progress;
        int v1 = f == null ? 0 : f.hashCode();
        // Combines progress, then title, message and buttonText in order, multiplying by 31 at
        // each step, with null progress counting as 0.
        int v4 = (this.buttonText.hashCode() + ((this.message.hashCode() + ((this.title.hashCode() + v1 * 0x1F) * 0x1F)) * 0x1F)) * 0x1F;
        // Folds in iconBgRes through HashUtil.hashCombine with the same multiplier, then adds the
        // iconSmileRes hash.
        return Integer.hashCode(this.iconSmileRes) + HashUtil.hashCombine(this.iconBgRes, v4, 0x1F);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder0 = new StringBuilder("ProgressModel(progress=");
        stringBuilder0.append(this.progress);
        stringBuilder0.append(", title=");
        stringBuilder0.append(this.title);
        stringBuilder0.append(", message=");
        stringBuilder0.append(this.message);
        stringBuilder0.append(", buttonText=");
        stringBuilder0.append(this.buttonText);
        stringBuilder0.append(", iconBgRes=");
        stringBuilder0.append(this.iconBgRes);
        stringBuilder0.append(", iconSmileRes=");
        return stringBuilder0.append(this.iconSmileRes).append(')').toString();
    }
}
