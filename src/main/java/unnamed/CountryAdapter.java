/*
 * RecyclerView adapter listing countries. Each row shows the country's name in the chosen text
 * colour and its flag drawable. The flag is resolved by resource name and cached on the Country.
 * Tapping a row goes through a CountryClickListener, which holds this adapter and that country.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.garage.nian.R;

import java.util.List;
import java.util.Locale;

public final class CountryAdapter extends RecyclerView.Adapter {
	public Context context;
	public List<Country> countries;
	public CountrySelectionListener listener;
	public int textColor;

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int countryIndex) {
		final CountryViewHolder holder = (CountryViewHolder) viewHolder;
		// countryIndex indexes the countries list directly, so that list must not change without
		// the adapter being notified.
		final Country country = this.countries.get(countryIndex);
		holder.titleView.setText(country.name);
		final TextView txt = holder.titleView;
		int color = this.textColor;
		// A textColor of 0 means none was given, and opaque black (0xFF000000) is used instead.
		if(color == 0) {
			color = -16777216;
		}
		txt.setTextColor(color);
		final Context ctx = this.context;
		// the flag drawable is looked up once and cached on the country
		if(country.flagResId == -1) {
			try {
				// The resource name is "flag_" plus the lower-cased code; for example, code "US"
				// looks up drawable "flag_us". Locale.ENGLISH keeps the lower-casing independent
				// of the device language.
				country.flagResId = ctx.getResources().getIdentifier("flag_" + country.code.toLowerCase(Locale.ENGLISH), "drawable", ctx.getPackageName());
			}
			catch (Exception e) {
				e.printStackTrace();
				country.flagResId = -1;
			}
		}

		if(country.flagResId != -1) {
			holder.flagView.setImageResource(country.flagResId);
		}

		// A new listener is created on every bind, so each click carries the country currently
		// shown in that row.
		holder.rootView.setOnClickListener((View.OnClickListener)(new CountryClickListener(this, country)));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
		return new CountryViewHolder(view);
	}

	public CountryAdapter(Context context, List<Country> countries, CountrySelectionListener listener, int textColor) {

		this.context = context;
		this.countries = countries;
		this.listener = listener;
		this.textColor = textColor;
	}

	@Override
	public final int getItemCount() {
		return this.countries.size();
	}

	/**
	 * Holds the flag image, the title text and the clickable root layout of one inflated
	 * item_country row.
	 */
	public final class CountryViewHolder extends RecyclerView.ViewHolder {
		public ImageView flagView;
		public TextView titleView;
		public LinearLayout rootView;

		public CountryViewHolder(View v) {
			super(v);
			this.flagView = v.findViewById(R.id.country_flag);
			this.titleView = v.findViewById(R.id.country_title);
			this.rootView = v.findViewById(R.id.rootView);
		}
	}
}
