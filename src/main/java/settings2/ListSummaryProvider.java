/*
 * A summary provider for a ListPreference that shows the label of the selected entry, or the fixed
 * placeholder when no entry is selected or its label is empty.
 */
package settings2;

import android.text.TextUtils;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

public final class ListSummaryProvider implements Preference.SummaryProvider {
	public final CharSequence placeholder;

	public ListSummaryProvider(CharSequence placeholder) {
		this.placeholder = placeholder;
	}

	@Override
	public CharSequence provideSummary(Preference preference) {
		// Attaching this provider to a preference that is not a ListPreference makes this cast
		// throw.
		ListPreference listPreference = (ListPreference) preference;
		CharSequence entry = listPreference.getEntry();
		return TextUtils.isEmpty(entry)
			? placeholder
			: String.valueOf(listPreference.getEntry());
	}
}
