/*
 * Models a date-time as a date part r() and a time part q(); the defaults derive chronology, field
 * copying, query answers, ordering and epoch seconds from them, casting to LocalDate or
 * LocalDateTime where needed.
 */
package j$.time.chrono;

import j$.time.LocalDate;
import j$.time.LocalDateTime;
import j$.time.LocalTime;
import j$.time.ZoneOffset;
import j$.time.temporal.ChronoField;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAdjuster;
import j$.time.temporal.TemporalField;
import j$.time.temporal.TemporalQuery;
import j$.time.temporal.TemporalUnit;
import j$.time.temporal.n_2;
import j$.time.temporal.p_2;
import j$.time.temporal.q_2;
import j$.time.temporal.r_2;
import j$.time.temporal.s;
import j$.time.temporal.t_2;
import j$.time.temporal.v_2;

import java.util.Objects;

public interface ChronoLocalDateTime<D extends ChronoLocalDate> extends Temporal, TemporalAdjuster, Comparable<ChronoLocalDateTime<?>> {
    @Override
    default ChronoLocalDateTime b(TemporalAdjuster adjuster) {
        e();
        j$.time.a_2.c(adjuster.d(this));
        throw null;
    }

    /**
     * Requires a non-null r() and returns IsoChronology.a whatever the date.
     */
    default Chronology e() {
        Objects.requireNonNull((LocalDate) r());
        return IsoChronology.a;
    }

    @Override
    default Temporal d(Temporal temporal) {
        // Sets EPOCH_DAY, then NANO_OF_DAY on the result of that call, so the target takes this
        // object's date and time.
        return temporal.c(
                ChronoField.EPOCH_DAY, ((LocalDate) r()).I())
                .c(ChronoField.NANO_OF_DAY, q().C()
        );
    }

    @Override
    default Object f(TemporalQuery query) {
        // Reads a static field of n_2, which forces its class initialization.
        int queryMarker = n_2.a;
        // Three markers give null; v_2.a gives q(), q_2.a gives e(), r_2.a gives NANOS; other
        // queries receive this object.
        return (query == p_2.a || query == t_2.a || query == s.a)
                ? null
                : (query == v_2.a)
                    ? q()
                    : (query == q_2.a)
                        ? e()
                        : (query == r_2.a)
                            ? ChronoUnit.NANOS
                            : query.a(this);
    }

    default int t(ChronoLocalDateTime chronoLocalDateTime) {
        // Compares date parts first and time parts only on a tie, so 0 means both match; the cast
        // fails for implementations other than LocalDateTime.
        LocalDateTime localDateTime = (LocalDateTime) this;
        int i = ((LocalDate) localDateTime.r()).k(chronoLocalDateTime.r());
        if (i == 0) {
            i = localDateTime.q().k(chronoLocalDateTime.q());
            if (i == 0) {
                e();
                IsoChronology isoChronology = IsoChronology.a;
                Objects.requireNonNull(chronoLocalDateTime.e());
                i = 0;
            }
        }
        return i;
    }

    LocalTime q();

    ChronoLocalDate r();

    @Override
    ChronoLocalDateTime a(long amount, TemporalUnit unit);

    @Override
    ChronoLocalDateTime c(TemporalField field, long value);

    default long u(ZoneOffset offset) {
        Objects.requireNonNull(offset, "offset");
        // Example: I() 1, D() 3600, v() 7200 give 86400 + 3600 - 7200 = 82800.
        return ((LocalDate) r()).I() * 86400 + q().D() - offset.v();
    }
}
