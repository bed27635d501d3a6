/*
 * Shows the logged-in user's name and signed-student count above a pull-to-refresh list of
 * students that is fetched from the server page by page, with a scan button and a logout button.
 * initViews wires up the helper listeners and requests page 0. StudentPageCallback then calls
 * showFirstPage, appendPage or showNetError. Those methods update the list and the shared page,
 * loading and loadAll fields, which PullLoadListener reads to decide when to request more.
 */
package com.ixsalor.school.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.srx.widget.PullToLoadView;
import com.ixsalor.xsc.Activity.base.BaseActivity;
import com.ixsalor.xsc.Model.Student;
import com.ixsalor.xsc.R;
import com.ixsalor.xsc.Request.ApiRequest;
import com.ixsalor.xsc.adapter.StudentAdapter;
import com.ixsalor.xsc.session.SessionManager;
import com.ixsalor.xsc.util.DesUtil;
import com.ixsalor.xsc.util.Logger;

import java.util.List;

public class InfomationActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitleView;
    private TextView toolbarRightView;
    private RelativeLayout scanLayout;
    private PullToLoadView pullView;
    private TextView schoolView;
    private TextView signedCountView;
    private ApiRequest requester;
    private RecyclerView recyclerView;
    private StudentAdapter adapter;
    /**
     * Index of the next page to request. showFirstPage sets it to 1 and each appendPage adds one,
     * so after page 0 and one load-more it is 2.
     */
    int page;
    private List<Student.StudentEntity> students;
    /**
     * True while a request is in flight. loadPage sets it and every result path clears it, so the
     * list does not ask for another page in the meantime.
     */
    boolean loading;
    /**
     * Set once the server marks a page as the last one, or once the first page comes back empty,
     * so no further pages are requested.
     */
    boolean loadAll;

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbarTitleView = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        toolbarRightView = (TextView) toolbar.findViewById(R.id.tv_toolbar_right);
        toolbarRightView.setVisibility(View.VISIBLE);
        toolbarRightView.setOnClickListener(new LogoutClickListener(this));
        toolbar.setTitle("");
        toolbarTitleView.setText(getString(R.string.title));
        setSupportActionBar(toolbar);


        schoolView = (TextView) findViewById(R.id.tv_info_school);
        signedCountView = (TextView) findViewById(R.id.tv_info_sign);


        schoolView.setText(SessionManager.getUser(this).getName() + "");
        scanLayout = (RelativeLayout) findViewById(R.id.layout_scan);

        pullView = (PullToLoadView) findViewById(R.id.mPullToLoadView);

        recyclerView = pullView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        pullView.b();
        pullView.isLoadMoreEnabled(true);
        pullView.setPullCallback(new PullLoadListener(this));


        scanLayout.setOnClickListener(new ScanClickListener(this));
        // Always starts at page 0, whose result replaces the list instead of being appended to it.
        loadPage(0);
    }

    void loadPage(int page) {
        loading = true;
        // Builds the request JSON by concatenation with both values quoted, e.g. uid 42 and page 1
        // give {"uid":"42","page":"1"}.
        String s = "{\"uid\":\"" + SessionManager.getUser(this).getUid()+"\",\"page\":\""+page+"\"}";
        Logger.log("s" + s);
        // The JSON is encrypted with the key from string resources and sent as the sign query
        // parameter. StudentPageCallback decrypts the reply with the same key.
        String des = DesUtil.encrypt(getString(R.string.des_key), s);
        Logger.log("des" + des);
        String url = "http://app.example/api/app/list.ashx?sign=" + des;
        // The requested page is passed to the callback so it can tell a first page from a later
        // one.
        requester.get(url, new StudentPageCallback(this,this,page));
    }

    /**
     * Called after every non-empty page. An is_end value of exactly "1" marks the list complete;
     * any other value allows another load-more.
     */
    private void updateLoadState(Student student) {
        if (student.getIs_end().equals("1")) {
            Logger.log(" isLoadAll = true;");
            loadAll = true;
        } else {
            Logger.log(" isLoadAll = false;");
            loadAll = false;
        }
        loading = false;
        pullView.d();
        pullView.setComplete();
    }

    final void showNetError() {
        pullView.setComplete();
        pullView.c();
        // Clearing loading lets a later pull or load-more retry the request.
        loading = false;

        Toast.makeText(this, getString(R.string.net_error), 100).show();
    }

    final void showFirstPage(Student student) {
        // A null result, or one with no students, shows the empty state instead of a list.
        if (student == null || student.getStudent().size() == 0) {
            showEmpty();
        } else {
            // Page 0 has been shown, so the next load-more asks for page 1.
            page = 1;
            this.students = student.getStudent();
            // The adapter is created on the first non-empty result and reused afterwards, e.g. on
            // refresh, so the list keeps a single adapter.
            if (adapter == null) {
                adapter = new StudentAdapter(students, this);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setStudents(students);

            }
            updateLoadState(student);
        }
        Logger.log("page" + page);


    }

    private void showEmpty() {
        if (adapter != null) {
            adapter.clear();
        }
        pullView.a(getString(R.string.empty));
        pullView.setComplete();
        loading = false;
        // An empty first page also ends paging, so load-more stays off until a refresh.
        loadAll = true;
    }

    /**
     * Needs showFirstPage to have run first, because it adds to the students list and the adapter
     * that method sets up.
     */
    final void appendPage(Student student) {
        Logger.log("page" + page);
        page = page + 1;

        // New students are appended to the same list the adapter holds, and the list is then
        // handed back to it.
        students.addAll(student.getStudent());
        adapter.setStudents(students);
        updateLoadState(student);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 0 only when the scan screen started by ScanClickListener finishes with
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == ScanClickListener.REQ_CODE) {

            loadPage(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation);
        // The requester must exist before initViews runs, because initViews requests page 0
        // through it.
        requester = new ApiRequest(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read from the session user on every resume rather than once in onCreate.
        signedCountView.setText(getString(R.string.signed_student) +
                SessionManager.getUser(this).getNumber() + getString(R.string.num));
    }

}
