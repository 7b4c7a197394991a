/*
 * Shows a header card for one project (a tagged title, the project code and the income name) and
 * opens the project's detail screen when its details row is tapped. Data arrives either directly
 * through setData, or by id through setProjectId. setProjectId fetches the project with
 * OARequestApi.getMajorProjectById and hands the result to setData on success. setData fills the
 * text views and also stores the id, item and type that the click listener later passes to
 * JumpHelp.startProjectDetails. The title comes from setTitle, which turns the project's item and
 * type codes into a name plus a list of status tags.
 */
package com.galtatec.oa.examine;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.view.text_tag.TagTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.ProjectStatusHelp;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.ArrayList;
import java.util.List;

public class ProjectTopDetailView extends LinearLayout {

    private Context mContext;
    private TextView tv_project_title,tv_project_code,tv_project_type;
    /**
     * These three fields are written by setData and read by the details click listener, so a tap
     * before any data is set passes these initial empty strings.
     */
    private String projectId = "";
    private String projectItem = "";
    private String projectType = "";

    public ProjectTopDetailView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    /**
     * Inflation and view lookup happen only here, and the one-argument constructor reaches this
     * point through this(context, null); the three- and four-argument constructors skip initView,
     * so the child view fields stay null there.
     */
    public ProjectTopDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ProjectTopDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProjectTopDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /*
     * 初始化视图
     * */
    private void initView() {
        inflate(mContext, R.layout.include_claimed_details_header, this);
        findViewId();
    }

    /*
     * findViewById
     * */
    private void findViewId() {
        tv_project_title = findViewById(R.id.tv_project_title);
        tv_project_code = findViewById(R.id.tv_project_code);
        tv_project_type = findViewById(R.id.tv_project_type);
        // The listener reads the fields at tap time, so it uses the values from the most recent
        // setData call, not the ones present when the listener was attached.
        findViewById(R.id.ll_view_project_details).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelp.startProjectDetails(mContext,projectId,projectItem,projectType);
            }
        });
    }

    /**
     * Expects a non-null module; the title is built first, then the id, item and type are saved
     * for the details jump.
     */
    public void setData(ProjectFilingChild2Module module){
        setTitle(module);
        tv_project_code.setText(module.getProjectCode());
        tv_project_type.setText(module.getProjectIncomeName());
        projectId = module.getId();
        projectItem = module.getProjectItem();
        projectType = module.getProjectType();
    }

    public void setProjectId(String projectId){
        // An empty or null id is ignored, and the view keeps whatever it currently shows.
        if (!TextUtils.isEmpty(projectId)){
            loadData(projectId);
        }
    }
    /*
    * 设置标题
    * */
    private void setTitle(ProjectFilingChild2Module model) {
        List<String> status = new ArrayList<>();
        String projectName = model.getProjectName();
        tv_project_title.setTextColor(getResources().getColor(R.color.common_color_333333));
        // Branches on the item code ("1" or "2", then "0", then "9"); equals is called on the item
        // and type values, so both must be non-null. Any other item code leaves the status list
        // empty and the name without a prefix.
        if (model.getProjectItem().equals("1") || model.getProjectItem().equals("2")) {
            if (model.getProjectType().equals("2")) { //跨部门
                // The status text is added only when ProjectStatusHelp.projectStatus ranks the
                // status at 7 or above, while the type tag below is added regardless.
                if (ProjectStatusHelp.projectStatus(model.getProjectStatus()) >= 7) {
                    status.add(ProjectStatusHelp.projectStatusStr(model.getProjectStatus()));
                }
                status.add("跨部门项目");
            } else if (model.getProjectType().equals("0")) {//本部门
                status.add(ProjectStatusHelp.projectStatusStr(model.getProjectStatus()));
            } else if (model.getProjectType().equals("1")) {//单部门多付费
                if (ProjectStatusHelp.projectStatus(model.getProjectStatus()) >= 7) {
                    status.add(ProjectStatusHelp.projectStatusStr(model.getProjectStatus()));
                }
                status.add("单部门多付费");
            }
            // For item "1" or "2", a non-empty sort title is prefixed whatever the type; for
            // example, sort title A and name X give 【A】X.
            if (!TextUtils.isEmpty(model.getSortTitle())) {
                projectName = "【" + model.getSortTitle() + "】" + projectName;
            }
        } else if (model.getProjectItem().equals("0")) {
            status.add(ProjectStatusHelp.projectStatusStr(model.getProjectStatus()));
            if (model.getProjectType().equals("1")) { //单部门多付费
                status.add("单部门多付费");
                if (!TextUtils.isEmpty(model.getSortTitle())) {
                    projectName = "【" + model.getSortTitle() + "】" + projectName;
                }
            } else if (model.getProjectType().equals("0")) {//本部门
            } else if (model.getProjectType().equals("2")) {//跨部门
                status.add("跨部门项目");
                if (!TextUtils.isEmpty(model.getSortTitle())) {
                    projectName = "【" + model.getSortTitle() + "】" + projectName;
                }
            }
        } else if (model.getProjectItem().equals("9")) {
            if (ProjectStatusHelp.projectStatus(model.getProjectStatus()) >= 7) {
                status.add(ProjectStatusHelp.projectStatusStr(model.getProjectStatus()));
            }
            if (!TextUtils.isEmpty(model.getSortTitle())) {
                projectName = "【" + model.getSortTitle() + "】" + projectName;
            }
        }
        TLog.e("asdfasdf", "afasdfitem--list22:" + new Gson().toJson(status));
        // TagTextView combines the name and the collected tags into styled text, and the tags
        // appear in the order the list was built above.
        tv_project_title.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, projectName, status, "")));
    }

    /*
    * 加载数据
    * */
    private void loadData(String id){
        OARequestApi.getMajorProjectById(id, new BaseRequestApi.ResponseMoldel<ProjectFilingChild2Module>() {
            @Override
            public void onSuccess(ProjectFilingChild2Module body) {
                setData(body);
            }

            // The failure and token callbacks do nothing, so after an error the view keeps its
            // previous contents.
            @Override
            public void onFailure(int code, String msg) {}

            @Override
            public void onTokenFail() {}
        });
    }
}
