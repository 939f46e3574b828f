/*
 * Binds the share screen layout. Given the inflated root view, it finds each required child by ID
 * and wraps them in a FragmentShareVideoBinding. The singleton is a function reference to that
 * binding class's bind method, and FragmentViewBindingDelegate calls it to create the binding. A
 * missing child stops the lookup and raises an exception that names the ID.
 */
package app.videoresult.flow;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.velbero.app.feature.videoresult.databinding.FragmentShareVideoBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ShareVideoBinder extends FunctionReferenceImpl implements Function1 {
  /**
   * Holds no state, so one shared instance serves every fragment.
   */
  public static final ShareVideoBinder INSTANCE = new ShareVideoBinder();

  public ShareVideoBinder() {
    // Arity 1, the owner class, and the name and JVM signature of bind describe this reference for
    // equality and reflection; they play no part in the lookup.
    super(1, FragmentShareVideoBinding.class, "bind", "bind(Landroid/view/View;)Lcom/velbero/app/feature/videoresult/databinding/FragmentShareVideoBinding;", 0);
  }

  @Override
  public Object invoke(Object rootView) {
    return bind((View) rootView);
  }

  public final FragmentShareVideoBinding bind(View rootView) {
    // id always holds the ID being looked up. For example, if backButton and createNewButton are
    // found but divider is not, id is divider's ID and the message names divider.
    int id = com.velbero.app.R.id.backButton;
    Button button = (Button) ViewBindings.findChildViewById(rootView, com.velbero.app.R.id.backButton);
    if (button != null) {
      id = com.velbero.app.R.id.createNewButton;
      Button button2 = (Button) ViewBindings.findChildViewById(rootView, com.velbero.app.R.id.createNewButton);
      if (button2 != null) {
        id = com.velbero.app.R.id.divider;
        View view = ViewBindings.findChildViewById(rootView, com.velbero.app.R.id.divider);
        if (view != null) {
          id = com.velbero.app.R.id.guidelineEnd;
          Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, com.velbero.app.R.id.guidelineEnd);
          if (guideline != null) {
            id = com.velbero.app.R.id.guidelineStart;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, com.velbero.app.R.id.guidelineStart);
            if (guideline2 != null) {
              id = com.velbero.app.R.id.inviteDescription;
              TextView textView = (TextView) ViewBindings.findChildViewById(rootView, com.velbero.app.R.id.inviteDescription);
              if (textView != null) {
                id = com.velbero.app.R.id.inviteTitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, com.velbero.app.R.id.inviteTitle);
                if (textView2 != null) {
                  id = com.velbero.app.R.id.moreButton;
                  MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, com.velbero.app.R.id.moreButton);
                  if (materialButton != null) {
                    id = com.velbero.app.R.id.playerView;
                    PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, com.velbero.app.R.id.playerView);
                    if (playerView != null) {
                      id = com.velbero.app.R.id.shareButton;
                      MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(rootView, com.velbero.app.R.id.shareButton);
                      if (materialButton2 != null) {
                        // The root must itself be a ConstraintLayout, or this cast throws
                        // ClassCastException; the found views go to the constructor in lookup
                        // order.
                        return new FragmentShareVideoBinding((ConstraintLayout) rootView, button, button2, view, guideline, guideline2, textView, textView2, materialButton, playerView, materialButton2);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when some lookup returned null, because every complete chain returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
