/*
 * Supplies rows for a list or spinner from a list of signup and location beans, showing one text
 * field per item in the row layout's single TextView. The list is held by the ArrayAdapter base
 * and also by this class, and getCount and getView read this class's reference. getView chooses
 * which bean field to show by checking the class of the first element only, so each list is
 * expected to hold a single bean type.
 */
package com.valnotix.Views.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnotix.R;
import com.valnotix.data.Beans.Citylist;
import com.valnotix.data.Beans.Signup.Centre;
import com.valnotix.data.Beans.Signup.CityofResidence;
import com.valnotix.data.Beans.Signup.CoursesDetail;
import com.valnotix.data.Beans.Signup.SessionsDetail;
import com.valnotix.data.Beans.StateCityList;

import java.util.List;

public class CommonAdapter<T> extends ArrayAdapter<T> {

    private final Context context;
    /**
     * Same list object that was passed to the constructor, since it is assigned without a copy, so
     * changes made through getSpinnerArrList show up in getCount.
     */
    private List<T> spinnerArrList;

    public List<T> getSpinnerArrList() {
        return spinnerArrList;
    }



    public CommonAdapter(Context context, List<T> spinnerArr) {
        super(context, R.layout.adapter_layout, spinnerArr);
        this.context = context;
        this.spinnerArrList = spinnerArr;

    }

    @Override
    public int getCount() {
        return spinnerArrList.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        View row = convertView;
        if (row == null) {
            vh = new ViewHolder();
            // The context is cast to Activity, so the adapter must be built with an Activity; any
            // other Context throws ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(R.layout.adapter_layout, parent, false);
            vh.txtNodeName = row.findViewById(R.id.txtName);
            // Storing the holder in the tag lets a recycled row skip findViewById.
            row.setTag(vh);
        } else {
            vh = (ViewHolder) row.getTag();
        }
        // The branch is chosen from element 0 alone; for a list of Citylist items the first five
        // checks fail and each row shows its cityname. If the first element matches none of the
        // six types, the TextView text is left unchanged.
        if (spinnerArrList.size() > 0 && spinnerArrList.get(0) instanceof CoursesDetail) {
            CoursesDetail sp = (CoursesDetail) spinnerArrList.get(position);
            vh.txtNodeName.setText(sp.courseRefName);
        } else if (spinnerArrList.size() > 0 && spinnerArrList.get(0) instanceof SessionsDetail) {
            SessionsDetail sp = (SessionsDetail) spinnerArrList.get(position);
            vh.txtNodeName.setText(sp.sessionName);

        } else if (spinnerArrList.size() > 0 && spinnerArrList.get(0) instanceof CityofResidence) {
            CityofResidence sp = (CityofResidence) spinnerArrList.get(position);
            vh.txtNodeName.setText(sp.resCityName);

        } else if (spinnerArrList.size() > 0 && spinnerArrList.get(0) instanceof Centre) {
            Centre sp = (Centre) spinnerArrList.get(position);
            vh.txtNodeName.setText(sp.cityName);

        } else if (spinnerArrList.size() > 0 && spinnerArrList.get(0) instanceof StateCityList) {
            StateCityList sp = (StateCityList) spinnerArrList.get(position);
            vh.txtNodeName.setText(sp.statename);

        } else if (spinnerArrList.size() > 0 && spinnerArrList.get(0) instanceof Citylist) {
            Citylist sp = (Citylist) spinnerArrList.get(position);
            vh.txtNodeName.setText(sp.cityname);

        }

        return row;
    }

    private class ViewHolder {
        TextView txtNodeName;

    }
}
