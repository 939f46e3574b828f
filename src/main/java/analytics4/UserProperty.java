package analytics4;

import androidx.recyclerview.widget.t_2;

import app.main.CoroutineUtilsKt;

import util.Objects2;

/**
 * Value type for a user property change: a key, a set or clear operation, and an enabled flag.
 * Equality and hash cover all three.
 */
public final class UserProperty {
    public final String key;
    public final Operation operation;
    public final boolean isEnabled;

    public static abstract class Operation {
        /**
         * The parameter is ignored. Both subclasses pass null.
         */
        public Operation(CoroutineUtilsKt marker) {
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
                if (!Objects2.areEqual(this.value, setOperation.value)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                // value must be non-null for hashing, although equals treats two null values as
                // equal.
                return this.value.hashCode();
            }

            public String toString() {
                StringBuilder builder = android.support.v4.media.b_2.a("Set(value=");
                builder.append(this.value);
                builder.append(')');
                return builder.toString();
            }
        }

        public static final class ClearOperation extends Operation {
            /**
             * ClearOperation keeps Object's equals and hashCode, so two instances differ. Use
             * INSTANCE so that equal UserProperty values also compare equal.
             */
            public static final ClearOperation INSTANCE = new ClearOperation();

            public ClearOperation() {
                super(null);
            }
        }
    }

    public UserProperty(String key, Operation operation, boolean isEnabled) {
        this.key = key;
        this.operation = operation;
        this.isEnabled = isEnabled;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProperty)) {
            return false;
        }
        UserProperty userProperty = (UserProperty) obj;
        if (!Objects2.areEqual(this.key, userProperty.key)) {
            return false;
        }
        if (!Objects2.areEqual(this.operation, userProperty.operation)) {
            return false;
        }
        return this.isEnabled == userProperty.isEnabled;
    }

    public int hashCode() {
        // key and operation must be non-null. Key hash 2, operation hash 4 and flag off give
        // (2*31+4)*31 = 2046.
        int hashCode = (((this.key.hashCode() * 31) + this.operation.hashCode()) * 31) + (this.isEnabled ? 1 : 0);
        return hashCode;
    }

    public String toString() {
        StringBuilder builder = android.support.v4.media.b_2.a("UserProperty(key=");
        builder.append(this.key);
        builder.append(", operation=");
        builder.append(this.operation);
        builder.append(", isEnabled=");
        return t_2.a(builder, this.isEnabled, ')');
    }
}
