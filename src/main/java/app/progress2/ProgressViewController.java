/*
 * Connects the progress widget in a MainScreenBinding to LiveData. The constructor registers a
 * listener on binding.progress, and when the widget reports a cancel, the controller sets Tapped
 * on events. Observers read the same object through state.
 */
package app.progress2;

import androidx.lifecycle.LiveData;

import com.velbero.app.feature.common.ui.widget.ProgressView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.binding5.MainScreenBinding;

public final class ProgressViewController {
	   public final MainScreenBinding binding;
	   public final ObserverWrappingLiveData<ProgressEvent> events = new ObserverWrappingLiveData<>(null, 1);
	   /**
	    * Same object as events, typed as LiveData so outside callers can observe it but cannot
	    * call the protected setValue.
	    */
	   public final LiveData<ProgressEvent> state = events;

	   public ProgressViewController(MainScreenBinding binding) {
	  	   this.binding = binding;
	  	   binding.progress.setListener(new ProgressView.ProgressListener() {
	  		   @Override
	  		   public void onCancel(ProgressView view) {
	           // LiveData.setValue must run on the main thread, so this relies on the widget
	           // calling onCancel there.
	           ProgressViewController.this.events.setValue(ProgressViewController.ProgressEvent.Tapped.INSTANCE);
	  		   }
	  	   });
	   }

   public abstract static class ProgressEvent {
      public ProgressEvent(DefaultConstructorMarker constructorMarker) {
      }

      public ProgressEvent() {
      }

      public static final class Tapped extends ProgressEvent {
         /**
          * Tapped carries no data, and every cancel sets this same instance.
          */
         public static final Tapped INSTANCE = new Tapped();

         public Tapped() {
            super(null);
         }
      }
   }
}
