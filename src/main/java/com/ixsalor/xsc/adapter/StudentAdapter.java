/*
 * Feeds a list of student entries to a RecyclerView, one row per entry. It inflates item_recycler
 * for each holder and writes name, gender and school into the holder's three text views. The list
 * is held by reference: clear() empties the caller's own list, while setStudents swaps in a new
 * one. Both refresh every row.
 */
package com.ixsalor.xsc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixsalor.xsc.Model.Student;
import com.ixsalor.xsc.R;

import java.util.List;

public class StudentAdapter extends RecyclerView.Adapter<StudentViewHolder> {
private List<Student.StudentEntity> students;
    private Context context;

    public StudentAdapter(List<Student.StudentEntity> studentList, Context context) {
        this.students = studentList;
        this.context = context;
    }


    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStudentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(StudentViewHolder holder, int position) {
        bindStudent(holder, position);
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    public StudentViewHolder createStudentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new StudentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler, parent, false));
    }

    public void bindStudent(StudentViewHolder holder, int position) {
        // Concatenating with "" turns any value into text, so a null name shows as "null".
        holder.nameView.setText("" + students.get(position).getName());
        holder.genderView.setText("" + students.get(position).getGender());
        holder.schoolView.setText("" + students.get(position).getSchool());
    }

    public void clear() {
        // Empties the list object passed in by the caller, not a copy.
        students.clear();
        notifyDataSetChanged();
    }

    public void setStudents(List<Student.StudentEntity> studentList) {
        this.students = studentList;
        notifyDataSetChanged();
    }
}
