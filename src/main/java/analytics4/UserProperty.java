/*
 * Describes one change to a user property: a key, an operation that either sets a value or clears
 * it, and an enabled flag that is stored under two names. Equality and the hash cover the key, the
 * operation and the flag. Value.IntValue is a shortcut that wraps a whole number in a set
 * operation.
 */
package analytics4;



import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class UserProperty {
    public final String key;
    public final Operation operation;
    public final boolean isEnabled;
    /** isEnabled under the name the node scopes read it by. */
    public final boolean enabled;

    /**
     * Base of the two operation kinds. The marker argument is ignored, and both subclasses pass
     * null for it.
     */
    public static abstract class Operation {
        public Operation(DefaultConstructorMarker marker) {
        }

        public static final class SetOperation extends Operation {
            public final Object value;

            public SetOperation(Object obj) {
                super(null);
                this.value = obj;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SetOperation)) {
                    return false;
                }
                SetOperation setOperation = (SetOperation) obj;
                if (!Intrinsics.areEqual(this.value, setOperation.value)) {
                    return false;
                }
                return true;
            }

            /**
             * The hash is the value's own hash, so values that are equal hash alike.
             */
            public int hashCode() {
                return this.value.hashCode();
            }

            public String toString() {
                StringBuilder builder = new StringBuilder("Set(value=");
                builder.append(this.value);
                builder.append(')');
                return builder.toString();
            }
        }

        public static final class ClearOperation extends Operation {
            /**
             * ClearOperation does not override equals, so two clear operations match only when
             * they are the same object. Using this shared instance is what lets two properties
             * that both clear compare equal.
             */
            public static final ClearOperation INSTANCE = new ClearOperation();

            public ClearOperation() {
                super(null);
            }
        }
    }

    /** The values a property is set to. */
    public static final class Value {
        /** Sets the property to a whole number. */
        public static Operation.SetOperation IntValue(int value) {
            // The int is boxed to an Integer. So IntValue(3) equals new SetOperation(3), but it
            // does not equal a SetOperation holding the Long 3.
            return new Operation.SetOperation(value);
        }
    }

    public UserProperty(String key, Operation operation, boolean isEnabled) {
        this.key = key;
        this.operation = operation;
        this.isEnabled = isEnabled;
        this.enabled = isEnabled;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProperty)) {
            return false;
        }
        UserProperty userProperty = (UserProperty) obj;
        if (!Intrinsics.areEqual(this.key, userProperty.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operation, userProperty.operation)) {
            return false;
        }
        return this.isEnabled == userProperty.isEnabled;
    }

    public int hashCode() {
        // The key, then the operation, are folded in with the multiplier 31, and then 1 or 0 is
        // added for the flag. Two properties that differ only in the flag therefore have hashes
        // exactly 1 apart.
        int hashCode = (((this.key.hashCode() * 31) + this.operation.hashCode()) * 31) + (this.isEnabled ? 1 : 0);
        return hashCode;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("UserProperty(key=");
        builder.append(this.key);
        builder.append(", operation=");
        builder.append(this.operation);
        builder.append(", isEnabled=");
        return builder.append(this.isEnabled).append(')').toString();
    }
}
