/*
 * Binds each CategoryItem to a row_category row.
 */
package com.zentedex.introlaw.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zentedex.introlaw.R;

import java.util.ArrayList;

/**
 * Shows each item's name, one row per item in the list's order.
 */
public class CategoryAdapter extends ArrayAdapter<CategoryItem> {

    public CategoryAdapter(Context context, ArrayList<CategoryItem> categoryItems) {
        super(context, R.layout.row_category, R.id.txtTitle, categoryItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses the row and puts the item's toString() into txtTitle.
        // The next line replaces that text with getName(), because CategoryItem defines no
        // toString() of its own.
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(R.id.txtTitle)).setText(getItem(position).getName());
        return row;
    }
}
