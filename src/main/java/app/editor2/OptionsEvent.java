/*
 * A closed set of events for the options panel. Confirmed, Dismissed and Opened carry no data, are
 * shared as singletons and compare by identity, since they do not override equals. ShowEditControl
 * carries the EditSetting to edit and compares by that setting's value.
 */
package app.editor2;

import app.effects2.EditSetting;

import java.util.Objects;

public abstract class OptionsEvent {
    public static final class Confirmed extends OptionsEvent {

        public static final OptionsEvent.Confirmed INSTANCE;

        public Confirmed() {

        }

        static {
            INSTANCE = new OptionsEvent.Confirmed();
        }
    }

    public static final class Dismissed extends OptionsEvent {

        public static final OptionsEvent.Dismissed INSTANCE;

        public Dismissed() {

        }

        static {
            INSTANCE = new OptionsEvent.Dismissed();
        }
    }

    public static final class Opened extends OptionsEvent {

        public static final OptionsEvent.Opened INSTANCE;

        public Opened() {

        }

        static {
            INSTANCE = new OptionsEvent.Opened();
        }
    }

    public static final class ShowEditControl extends OptionsEvent {

        public final EditSetting setting;

        public ShowEditControl(EditSetting setting) {
            this.setting = setting;
        }

        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof ShowEditControl)) return false;
            OptionsEvent.ShowEditControl control = (OptionsEvent.ShowEditControl) object;
            if (!Objects.equals(this.setting, control.setting)) return false;
            return true;
        }

        /**
         * Matches equals, which compares only setting.
         */
        public int hashCode() {
            return this.setting.hashCode();
        }

        public String toString() {
            return "ShowEditControl(setting=" + this.setting + ')';
        }
    }
}
