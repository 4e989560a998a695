package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.telvomex.garage.touch.deleteaccount.AccountDeleteActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * The country picker of the delete-account screen: a list of the countries the phone number
 * library knows, by name; picking one fills in its calling code and name.
 */
public final class DeletionFlow {
    public final AccountDeleteActivity host;
    /** Region codes, in the order of their names in the list. */
    public final List<String> regions = new ArrayList<>();
    public final List<String> names = new ArrayList<>();

    public DeletionFlow(Builder builder) {
        this.host = builder.host;
        TreeMap<String, String> byName = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String region : PhoneNumberUtil.getInstance().getSupportedRegions()) {
            byName.put(new Locale("", region).getDisplayCountry(), region);
        }
        names.addAll(byName.keySet());
        regions.addAll(byName.values());
    }

    public void show() {
        new MaterialDialog.Builder(host)
                .items(names)
                .itemsCallback((dialog, view, which, text) -> pick(which))
                .show();
    }

    public void pick(int index) {
        String region = regions.get(index);
        int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(region);
        host.binding.countryCodeEdit.setText("+" + code);
        host.binding.countryPickerText.setText(names.get(index));
    }

    public static final class Builder {
        public AccountDeleteActivity host;
    }
}
