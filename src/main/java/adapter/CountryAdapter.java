package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabenix.androiddata.service.webapi.model.Country;
import com.drabenix.androiddata.service.webapi.model.County;
import com.drabenix.androiddata.service.webapi.model.State;

import java.util.List;
import java.util.Objects;

/**
 * Spinner adapter of the address forms' places: countries, their states (subdivisions) or their
 * counties, each shown by its name and found by its code (K, the code's type).
 */
public class CountryAdapter<K, T> extends ArrayAdapter<T> {

	public CountryAdapter(Context context, List<T> items) {
		super(context, android.R.layout.simple_spinner_item, items);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	@NonNull
	@Override
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {
		return showName(super.getView(position, convertView, parent), getItem(position));
	}

	@Override
	public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
		return showName(super.getDropDownView(position, convertView, parent), getItem(position));
	}

	/**
	 * The position of the place with this code, or -1 when none has it.
	 */
	public int indexOfCode(K code) {
		for (int i = 0; i < getCount(); i++) {
			if (Objects.equals(codeOf(getItem(i)), code)) {
				return i;
			}
		}
		return -1;
	}

	private static View showName(View view, Object item) {
		// Both platform spinner layouts hold a TextView with the id text1.
		TextView textView = view.findViewById(android.R.id.text1);
		if (textView != null) {
			textView.setText(nameOf(item));
		}
		return view;
	}

	private static String codeOf(Object item) {
		if (item instanceof Country) {
			return ((Country) item).getCode();
		} else if (item instanceof State) {
			return ((State) item).getCode();
		} else if (item instanceof County) {
			return ((County) item).getCode();
		}
		return null;
	}

	private static String nameOf(Object item) {
		if (item instanceof Country) {
			return ((Country) item).getName();
		} else if (item instanceof State) {
			return ((State) item).getName();
		} else if (item instanceof County) {
			return ((County) item).getName();
		}
		return item != null ? item.toString() : "";
	}
}
