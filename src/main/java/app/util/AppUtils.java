/*
 * Static helpers used across the app: building a Bundle from key/value pairs by runtime type,
 * precondition checks with "%s" message formatting, calls that forward logs, exceptions and keys
 * to Firebase Crashlytics, a one-time NativeLoader setup, Lottie float parsing, input-method hint
 * lookup, integer decoding from a stream and a secure random int. The only shared mutable state is
 * the static loader field, written by initNativeLoader and read by isInitialized, both locked on
 * AppUtils.class. Apart from that pair, the methods are independent and need no call order.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.logger.Logger2;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.facebook.soloader.nativeloader.NativeLoader;
import com.facebook.soloader.nativeloader.NativeLoaderDelegate;

import kotlin.Pair;
import kotlinx.coroutines.CoroutineScope;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.SecureRandom;

public class AppUtils {
   public static final AppUtils INSTANCE = new AppUtils();
   /**
    * Delegate handed to NativeLoader; non-null means setup has run, which isInitialized reports
    * under the class lock.
    */
   public static NativeLoaderDelegate loader;

   /** Null-safe equality, as the observers compare events and screens with it. */
   public static boolean areEqual(Object first, Object second) {
      return first == null ? second == null : first.equals(second);
   }

   /**
    * Builds a Bundle sized to the pair count, storing each value with the put method that matches
    * its runtime type; a later pair with the same key replaces an earlier one.
    */
   public static final Bundle buildBundle(Pair... pairs) {
      Bundle bundle = new Bundle(pairs.length);
      int count = pairs.length;

      for(int index = 0; index < count; ++index) {
         Pair pair = pairs[index];
         // Keys must be Strings; any other key type fails this cast with a ClassCastException.
         String key = (String)pair.getFirst();
         Object value = pair.getSecond();
         boolean isBoolean;
         if (value == null) {
            // A null value is kept as a null String entry, so the key is still present in the
            // Bundle.
            bundle.putString(key, (String)null);
         } else {
            isBoolean = value instanceof Boolean;
            if (isBoolean) {
               bundle.putBoolean(key, ((Boolean)value).booleanValue());
            } else if (value instanceof Byte) {
               bundle.putByte(key, ((Number)value).byteValue());
            } else if (value instanceof Character) {
               bundle.putChar(key, ((Character)value).charValue());
            } else if (value instanceof Double) {
               bundle.putDouble(key, ((Number)value).doubleValue());
            } else if (value instanceof Float) {
               bundle.putFloat(key, ((Number)value).floatValue());
            } else if (value instanceof Integer) {
               bundle.putInt(key, ((Number)value).intValue());
            } else if (value instanceof Long) {
               bundle.putLong(key, ((Number)value).longValue());
            } else if (value instanceof Short) {
               bundle.putShort(key, ((Number)value).shortValue());
            } else if (value instanceof Bundle) {
               bundle.putBundle(key, (Bundle)value);
            } else if (value instanceof CharSequence) {
               bundle.putCharSequence(key, (CharSequence)value);
            } else if (value instanceof Parcelable) {
               bundle.putParcelable(key, (Parcelable)value);
            } else if (value instanceof boolean[]) {
               bundle.putBooleanArray(key, (boolean[])value);
            } else if (value instanceof byte[]) {
               bundle.putByteArray(key, (byte[])value);
            } else if (value instanceof char[]) {
               bundle.putCharArray(key, (char[])value);
            } else if (value instanceof double[]) {
               bundle.putDoubleArray(key, (double[])value);
            } else if (value instanceof float[]) {
               bundle.putFloatArray(key, (float[])value);
            } else if (value instanceof int[]) {
               bundle.putIntArray(key, (int[])value);
            } else if (value instanceof long[]) {
               bundle.putLongArray(key, (long[])value);
            } else if (value instanceof short[]) {
               bundle.putShortArray(key, (short[])value);
            } else {
               Class componentType;
               String canonicalName;
               // Object arrays are dispatched on their declared component type, not on their
               // elements; for example a String[] takes the String branch because it comes before
               // CharSequence, while an array of some other Serializable type is stored whole via
               // putSerializable.
               if (value instanceof Object[]) {
                  componentType = value.getClass().getComponentType();
                  canonicalName = componentType.getCanonicalName();
                  if (Parcelable.class.isAssignableFrom(componentType)) {
                     bundle.putParcelableArray(key, (Parcelable[])value);
                  } else if (String.class.isAssignableFrom(componentType)) {
                     bundle.putStringArray(key, (String[])value);
                  } else if (CharSequence.class.isAssignableFrom(componentType)) {
                     bundle.putCharSequenceArray(key, (CharSequence[])value);
                  } else if (Serializable.class.isAssignableFrom(componentType)) {
                     bundle.putSerializable(key, (Serializable)value);
                  } else {
                     // Unsupported array component types fail fast, naming the type and key;
                     // (char)34 is the closing double quote.
                     throw new IllegalArgumentException("Illegal value array type " + canonicalName + " for key \"" + key + (char)34);
                  }
               } else if (value instanceof Serializable) {
                  bundle.putSerializable(key, (Serializable)value);
               } else if (value instanceof IBinder) {
                  bundle.putBinder(key, (IBinder)value);
               } else if (value instanceof Size) {
                  bundle.putSize(key, (Size)value);
               } else {
                  // Every value that matched none of the branches above and is not a SizeF ends
                  // here with an exception naming its class.
                  if (!(value instanceof SizeF)) {
                     canonicalName = value.getClass().getCanonicalName();
                     throw new IllegalArgumentException("Illegal value type " + canonicalName + " for key \"" + key + (char)34);
                  }

                  bundle.putSizeF(key, (SizeF)value);
               }
            }
         }
      }

      return bundle;
   }

   public static final CoroutineScope getViewModelScope(ViewModel viewModel) {
      // One scope per ViewModel, on the immediate main dispatcher, cancelled when it is cleared.
      return ViewModelKt.getViewModelScope(viewModel);
   }

   /**
    * A call after a delegate is already set returns without changing it; isInitialized takes the
    * same class lock, which Java allows to be re-entered.
    */
   public static void initNativeLoader(NativeLoaderDelegate delegate) {
      synchronized (AppUtils.class) {
         if (!isInitialized()) {
            synchronized (AppUtils.class) {
               if (loader != null) {
                  throw new IllegalStateException("Cannot re-initialize NativeLoader.");
               }
               // The field is set before NativeLoader.init, so isInitialized reports true for any
               // later call.
               loader = delegate;
               NativeLoader.init(delegate);
            }
         }
      }
   }

   public static AnimatableFloatValue parseFloat(JsonReader reader, LottieComposition composition, final boolean shouldScale) throws IOException {
      return AnimatableValueParser.parseFloat(reader, composition, shouldScale);
   }

   public static final void logException(Logger2 $this$logException, Throwable throwable) {
      FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();

      firebaseCrashlytics.recordException(throwable);
      Logger2.Companion companion = Logger2.companion;
      int depth = Logger2.callerStackDepth;
   }

   public static final void logMessage(Logger2 $this$logMessage, String message) {
      FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();

      firebaseCrashlytics.log(message);
      Logger2.Companion companion = Logger2.companion;
      int depth = Logger2.callerStackDepth;
   }

   /**
    * Only an explicit false fails; null and true both pass.
    */
   public static void checkTrue(Boolean b) {
      if (b != null && !b) {
         throw new IllegalArgumentException();
      }
   }

   public static void checkArgument(boolean b, Object errorMessage) {
      if (!b) {
         throw new IllegalArgumentException(String.valueOf(errorMessage));
      }
   }

   /**
    * Returns the reference unchanged, so a caller can check and assign in one expression.
    */
   public static Object checkNotNull(Object reference, Object errorMessage) {
      if (reference == null) {
         throw new NullPointerException(String.valueOf(errorMessage));
      } else {
         return reference;
      }
   }

   public static void checkState(boolean b) {
      if (!b) {
         throw new IllegalStateException();
      }
   }

   public static void checkStateMessage(boolean b, Object errorMessage) {
      if (!b) {
         throw new IllegalStateException(String.valueOf(errorMessage));
      }
   }

   /**
    * Fills each "%s" in order with the next argument; extra arguments go in square brackets at the
    * end, and extra placeholders stay as literal "%s". For example "x=%s" with 5 and 6 gives "x=5
    * [6]", while "a %s b %s" with 1 gives "a 1 b %s".
    */
   public static String formatMessage(String messageTemplate, Object... args) {
      // The capacity guesses 16 characters per argument; StringBuilder grows past it as needed.
      int builderInitialCapacity = messageTemplate.length() + 16 * args.length;
      StringBuilder builder = new StringBuilder(builderInitialCapacity);
      int templateStart = 0;

      int i;
      int placeholderStart;
      // After each placeholder the scan resumes two characters on, skipping the "%s" just
      // replaced.
      for(i = 0; i < args.length; templateStart = placeholderStart + 2) {
         placeholderStart = messageTemplate.indexOf("%s", templateStart);
         if (placeholderStart == -1) {
            break;
         }

         builder.append(messageTemplate.substring(templateStart, placeholderStart));
         builder.append(args[i++]);
      }

      // Appends the rest of the template after the last placeholder used, or all of it when no
      // placeholder was found.
      builder.append(messageTemplate.substring(templateStart));
      if (i < args.length) {
         builder.append(" [");
         builder.append(args[i++]);

         while(i < args.length) {
            builder.append(", ");
            builder.append(args[i++]);
         }

         builder.append(']');
      }

      return builder.toString();
   }

   public static final Context getItemContext(RecyclerView.ViewHolder holder) {
      View itemView = holder.itemView;
      return itemView.getContext();
   }

   public static synchronized boolean isInitialized() {
      return loader != null;
   }

   /**
    * Fills in the editor's hint from the nearest WithHint ancestor, only when a connection was
    * created and no hint is set yet. The walk stops at the first WithHint or when the parent is no
    * longer a View, such as the view root.
    */
   public static InputConnection attachHintText(InputConnection resultConn, EditorInfo outAttrs, View view) {
      if (resultConn != null && outAttrs.hintText == null) {
         ViewParent parent = view.getParent();
         while (parent instanceof View) {
            if (parent instanceof WithHint) {
               outAttrs.hintText = ((WithHint)parent).getHint();
               break;
            } else {
               parent = parent.getParent();
            }
         }
      }
      return resultConn;
   }

   /**
    * Same as parseFloat with scaling turned on.
    */
   public static AnimatableFloatValue decodeWithDefaults(JsonReader jsonReader, LottieComposition lottieComposition) throws IOException {
      return parseFloat(jsonReader, lottieComposition, true);
   }

   /**
    * Reads the given number of bytes into an int, in little- or big-endian order, and throws if
    * the stream ends first. For bytes 0x01 then 0x02, little-endian gives 0x0201 (513) and
    * big-endian gives 0x0102 (258).
    */
   public static int readInt(InputStream stream, int bytes, boolean littleEndian) throws IOException {
      int result = 0;
      for (int i = 0; i < bytes; i++) {
         int b = stream.read();
         if (b == -1) {
            throw new IOException("no more bytes");
         }
         // Little-endian shifts each new byte up by 8 per position and ORs in what was read so
         // far; big-endian shifts the earlier result up 8 and ORs the new byte into the low bits.
         result = (littleEndian ? (b & 255) << (i * 8) : (result << 8)) | (littleEndian ? result : (b & 255));
      }
      return result;
   }

   /**
    * Forwards a custom key to Crashlytics using the setter that matches the value's type; Boolean,
    * Double, Float and Integer each have their own branch, and every other value goes through the
    * long setter.
    */
   public static final void setCustomKey(Logger2 $this$setCustomKey, String key, Object value) {
      FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
      if (value instanceof Boolean) {
         firebaseCrashlytics.setCustomKey(key, (boolean)value);
      } else if (value instanceof Double) {
         firebaseCrashlytics.setCustomKey(key, ((Number)value).doubleValue());
      } else if (value instanceof Float) {
         firebaseCrashlytics.setCustomKey(key, ((Number)value).floatValue());
      } else if (value instanceof Integer) {
         firebaseCrashlytics.setCustomKey(key, ((Number)value).intValue());
      } else {
         firebaseCrashlytics.setCustomKey(key, ((Number)value).longValue());
      }
   }

   /**
    * Returns a value from 1 to Integer.MAX_VALUE built from four bytes of SecureRandom output.
    */
   public static int randomNonZeroInt() {
      SecureRandom random = new SecureRandom();
      byte[] bytes = new byte[4];
      int result = 0;
      do {
         random.nextBytes(bytes);
         // top bit masked off so the result is positive
         int rand = (bytes[0] & 127) << 24 | (bytes[1] & 255) << 16 | (bytes[2] & 255) << 8 | bytes[3] & 255;
         result = rand;
      } while(result == 0);
      return result;
   }
}
