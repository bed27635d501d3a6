/*
 * Looks up the three text views of a student row once, so binding does not search the layout
 * again. School is shown in tv_class and gender in tv_six.
 */
package com.ixsalor.xsc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixsalor.xsc.R;

public class StudentViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    TextView genderView;
    TextView schoolView;

    public StudentViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        schoolView = (TextView) itemView.findViewById(R.id.tv_class);
        genderView = (TextView) itemView.findViewById(R.id.tv_six);
    }
}
