/*
 * Gson model of one page of the student list: is_end kept as a string, plus rows of name, gender
 * and school, each left null when its key is absent.
 */
package com.ixsalor.xsc.Model;

import com.google.gson.Gson;

import java.util.List;

public class Student {
    private String is_end;
    private List<StudentEntity> student;

    public static Student getStudent(String json) {
        return new Gson().fromJson(json, Student.class);
    }

    public String getIs_end() {
        return is_end;
    }

    public List<StudentEntity> getStudent() {
        return student;
    }

    /**
     * Static so that Gson can build entries without a Student instance.
     */
    public static class StudentEntity {
        private String name;
        private String gender;
        private String school;

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getSchool() {
            return school;
        }
    }
}
