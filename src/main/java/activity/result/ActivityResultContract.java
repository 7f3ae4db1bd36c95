package activity.result;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns an input into an Intent to launch and turns the returned result code and Intent into an output.
 *
 * @param <I> the type of the input
 * @param <O> the type of the parsed result
 */
public abstract class ActivityResultContract<I, O> {

    /**
     * Returns a result that is available without launching anything, or null when the Intent has to be launched.
     *
     * @param context the context to check with
     * @param input   the input to check
     * @return the synchronous result or null
     */
    public SynchronousResult<O> getSynchronousResult(Context context, I input) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The base version never answers early, so every input goes through createIntent and a
        // launch unless a subclass overrides this.
        return null;
    }

    /**
     * Creates the Intent to launch for the given input.
     *
     * @param context the Context to launch the intent.
     * @param input   the input used to populate the Intent.
     */
    public abstract Intent createIntent(Context context, I input);

    /**
     * Converts the result code and the returned Intent into the output.
     *
     * @param resultCode the result code passed in from the launched activity.
     * @param intent     the optional intent passed in from the launched activity.
     * @return the parsed output.
     */
    public abstract O parseResult(int resultCode, Intent intent);

    /**
     * Holds a result produced without launching anything.
     *
     * @param <T> Type of the result
     */
    public static final class SynchronousResult<T> {
        /**
         * Null is a valid value here. A null getValue does not mean a launch is needed; only a
         * null SynchronousResult does.
         */
        private final T value;

        /**
         * Construct an instance with the synchronous value.
         *
         * @param value the synchronous result
         */
        public SynchronousResult(T value) {
            this.value = value;
        }

        /**
         * Gets the synchronous result value
         *
         * @return the result
         */
        public final T getValue() {
            return value;
        }
    }

}
