/*
 * Shows contact entries in a spinner, inflating one row per ContactInfo. getItem returns the entry
 * itself and getItemId returns its position. Each row shows the title plus, with its icon, only
 * those contact details that the entry has.
 */
package com.drabenix.android.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.drabenix.android.R;
import com.drabenix.android.ui.control.ContactInfo;

import java.util.List;

public class SupportSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private List<ContactInfo> content;

    private Activity activity;

    public SupportSpinnerAdapter(List<ContactInfo> content, Activity activity) {
        this.content = content;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The content list must be non-null; its size is the row count.
        return content.size();
    }

    @Override
    public Object getItem(int position) {
        return content.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // No parent is passed to inflate, so the layout parameters declared on the XML root are
        // not applied to the row.
        View spinnerEntry = activity.getLayoutInflater().inflate(R.layout.support_spinner_item, null);

        TextView titleTextView = (TextView) spinnerEntry.findViewById(R.id.support_spinner_title);

        View emailImageView = spinnerEntry.findViewById(R.id.support_spinner_email_imageview);
        TextView emailTextView = (TextView) spinnerEntry.findViewById(R.id.support_spinner_email_textview);

        View phoneImageView = spinnerEntry.findViewById(R.id.support_spinner_phone_imageview);
        TextView phoneTextView = (TextView) spinnerEntry.findViewById(R.id.support_spinner_phone_textview);

        View linkImageView = spinnerEntry.findViewById(R.id.support_spinner_link_imageview);
        TextView linkTextView = (TextView) spinnerEntry.findViewById(R.id.support_spinner_link_textview);

        final ContactInfo ci = content.get(position);

        titleTextView.setText(ci.getTitle());

        // A title-only entry gets the larger text size of 14. An entry with any email, phone or
        // link gets 10, leaving room for those lines.
        boolean hasNone = !ci.hasEmail() && !ci.hasLink() && !ci.hasPhone();

        if(hasNone)
            titleTextView.setTextSize(14);
        else
            titleTextView.setTextSize(10);


        // Each detail is shown with its icon, or both are set to GONE so a missing detail takes no
        // space. Every call sets both states explicitly, so a row's look depends only on its own
        // entry.
        if(ci.hasEmail()) {
            emailImageView.setVisibility(View.VISIBLE);
            emailTextView.setText(ci.getEmail());
            emailTextView.setVisibility(View.VISIBLE);
        } else {
            emailImageView.setVisibility(View.GONE);
            emailTextView.setVisibility(View.GONE);
        }

        if(ci.hasPhone()) {
            phoneImageView.setVisibility(View.VISIBLE);
            phoneTextView.setText(ci.getPhone());
            phoneTextView.setVisibility(View.VISIBLE);
        } else {
            phoneImageView.setVisibility(View.GONE);
            phoneTextView.setVisibility(View.GONE);
        }

        if(ci.hasLink()) {
            linkImageView.setVisibility(View.VISIBLE);
            linkTextView.setText(ci.getLink());
            linkTextView.setVisibility(View.VISIBLE);
        } else {
            linkImageView.setVisibility(View.GONE);
            linkTextView.setVisibility(View.GONE);
        }

        return spinnerEntry;
    }

}
