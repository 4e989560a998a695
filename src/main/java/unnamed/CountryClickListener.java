package unnamed;

import android.view.View;

/** Click on a CountryAdapter row: reports that row's country to the adapter's listener. */
public final class CountryClickListener implements View.OnClickListener {
    public final CountryAdapter adapter;
    public final Country country;

    public CountryClickListener(CountryAdapter adapter, Country country) {
        this.adapter = adapter;
        this.country = country;
    }

    @Override
    public final void onClick(View view) {
        CountrySelectionListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onCountrySelected(this.country);
        }
    }
}
