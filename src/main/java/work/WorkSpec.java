/*
 * A mutable value holding scheduling settings: a network type, constraints, four boolean flags and
 * two delays. It is built from a WorkSpecBuilder, copied field by field from another spec, or
 * default-constructed; in both the default constructor and the builder, the delays start at -1.
 * equals and hashCode cover all eight fields, so specs that compare equal also hash alike.
 */
package work;

public final class WorkSpec {

    /**
     * Built from a fresh builder, so its state is NOT_REQUIRED and both delays are -1.
     */
    public static final WorkSpec DEFAULT = new WorkSpec(new WorkSpecBuilder());

    public boolean expedited;
    public boolean runOnStart;
    public boolean allowed;
    public NetworkType state = NetworkType.NOT_REQUIRED;
    public boolean unique;
    public Constraints constraints = new Constraints();
    public long initialDelay = -1L;
    public long intervalDuration = -1L;

    /**
     * Only state, constraints and the two delays come from the builder; the four boolean flags
     * always start false here.
     */
    public WorkSpec(WorkSpecBuilder builder) {
        runOnStart = false;
        allowed = false;
        state = builder.state;
        expedited = false;
        unique = false;
        constraints = builder.constraints;
        initialDelay = builder.initialDelay;
        intervalDuration = builder.intervalDuration;
    }

    /**
     * Copy constructor for WorkSpec. The two delays are copied as well.
     *
     * @param other The other {@link WorkSpec} to copy
     */
    public WorkSpec(WorkSpec other) {
        runOnStart = other.runOnStart;
        allowed = other.allowed;
        state = other.state;
        expedited = other.expedited;
        unique = other.unique;
        // The Constraints reference is shared, not cloned, so a change to it shows in both the
        // copy and the original.
        constraints = other.constraints;
        initialDelay = other.initialDelay;
        intervalDuration = other.intervalDuration;
    }

    public boolean hasContentUriTriggers() {
        // True as soon as the constraints hold any entry.
        return constraints.size() > 0;
    }


    public WorkSpec() {
        runOnStart = false;
        allowed = false;
        state = NetworkType.NOT_REQUIRED;
        expedited = false;
        unique = false;
        constraints = new Constraints();
        initialDelay = -1;
        intervalDuration = -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WorkSpec workSpec = (WorkSpec) o;

        if (runOnStart != workSpec.runOnStart) return false;
        if (allowed != workSpec.allowed) return false;
        if (expedited != workSpec.expedited) return false;
        if (unique != workSpec.unique) return false;
        // Specs that differ only in a delay are unequal. A copy keeps its source's delays and so
        // equals its source.
        if (initialDelay != workSpec.initialDelay) return false;
        if (intervalDuration != workSpec.intervalDuration) return false;
        if (state != workSpec.state) return false;
        return constraints.equals(workSpec.constraints);
    }

    @Override
    public int hashCode() {
        int result = state.hashCode();
        result = 31 * result + (runOnStart ? 1 : 0);
        result = 31 * result + (allowed ? 1 : 0);
        result = 31 * result + (expedited ? 1 : 0);
        result = 31 * result + (unique ? 1 : 0);
        // Each long is folded to an int by XOR of its high and low halves. Example: -1 ^ (-1 >>>
        // 32) leaves only the high 32 bits set, so -1 contributes 0.
        result = 31 * result + (int) (initialDelay ^ (initialDelay >>> 32));
        result = 31 * result + (int) (intervalDuration ^ (intervalDuration >>> 32));
        result = 31 * result + constraints.hashCode();
        return result;
    }

    public static final class WorkSpecBuilder {
        public NetworkType state;
        public Constraints constraints;
        public long initialDelay;
        public long intervalDuration;

        /**
         * These defaults match the no-argument WorkSpec constructor, so a spec built from an
         * untouched builder has the same state and delays as new WorkSpec().
         */
        public WorkSpecBuilder() {
            this.state = NetworkType.NOT_REQUIRED;
            this.initialDelay = -1;
            this.intervalDuration = -1;
            this.constraints = new Constraints();
        }


    }
}
