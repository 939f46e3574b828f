/*
 * Declares Survey with one nested value type, SurveyProperties. It holds a survey's UUID, name,
 * selection flag and optional row and column numbers, with field-by-field equals, hashCode and
 * toString.
 */
package survey;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public interface Survey {
    /**
     * Represents the properties of a survey
     */
    final class SurveyProperties {
        /**
         * UUID of a survey
         */
        public final UUID uuid;
        /**
         * Name of a survey
         */
        public final String name;
        /**
         * Compared directly in equals; in hashCode it adds 1 when true and 0 when false.
         */
        public final boolean selected;
        /**
         * Row number
         */
        public final Integer rowNumber;
        /**
         * Column number
         */
        public final Integer colNumber;

        public SurveyProperties(
                final UUID uuid, final String name, final boolean selected,
                final Integer rowNumber, final Integer colNumber) {

            this.uuid = uuid;
            this.name = name;
            this.selected = selected;
            this.rowNumber = rowNumber;
            this.colNumber = colNumber;
        }

        /**
         * Two instances are equal only when all five fields match. rowNumber and colNumber compare
         * as boxed Integers, so null differs from 0.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SurveyProperties)) {
                return false;
            }
            final SurveyProperties surveyProperties = (SurveyProperties) other;
            if (!Intrinsics.areEqual(this.uuid, surveyProperties.uuid)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, surveyProperties.name)) {
                return false;
            }
            if (this.selected != surveyProperties.selected) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rowNumber, surveyProperties.rowNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.colNumber, surveyProperties.colNumber)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // uuid and name are dereferenced directly, so hashCode throws when either is null,
            // while a null rowNumber or colNumber adds 0. A true selected adds 1, which is then
            // multiplied by 31 twice, so it contributes 961 to the result.
            int result = this.uuid.hashCode() * 31;
            result = (this.name.hashCode() + result) * 31;
            result = (result + (this.selected ? 1 : 0)) * 31;
            result = (result + (this.rowNumber == null ? 0 : this.rowNumber.hashCode())) * 31;
            return result + (this.colNumber == null ? 0 : this.colNumber.hashCode());
        }

        @Override
        public String toString() {
            return new StringBuilder("SurveyProperties(uuid=").append(this.uuid).append(", name=").append(this.name)
                    .append(", selected=").append(this.selected).append(", rowNumber=").append(this.rowNumber)
                    .append(", colNumber=").append(this.colNumber).append(')').toString();
        }
    }
}
