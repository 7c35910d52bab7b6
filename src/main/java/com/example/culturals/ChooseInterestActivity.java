/*
 * Collects the user's interest labels as the last step of filling in a profile, then submits them
 * with the nickname, sex, avatar path and identity id that the launching Intent carries. onCreate
 * binds the views, reads the extras and requests the label list (initData), starts a one-off
 * location lookup (initLocation), and wires the button to updataInfo. The label list from the
 * server fills the LabelsView. On submit, the selected labels are joined into a comma-separated id
 * string and sent with the UID held in preferences. A zero return code marks the profile as
 * complete in preferences, opens MainActivity and finishes this screen.
 */
package com.example.culturals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.donkingliang.labels.LabelsView;
import com.example.culturals.bean.TypeListBean;
import com.example.culturals.customs.ActionBarLayout;
import com.example.culturals.server.MyBaseRequst;
import com.example.culturals.server.UserServer;
import com.example.culturals.utils.GDLocationUtil;
import com.example.culturals.utils.PreferencesUtils;
import com.example.culturals.utils.StringUtils;
import com.example.culturals.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChooseInterestActivity extends BaseActivity {

    @BindView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    /**
     * Keeps a reference to the activity so the anonymous network and location callbacks can reach
     * preferences and start activities.
     */
    private Context context = this;
    private Gson gson;
    private String userSex, nickName,headUri;
    private int userIdentityID;
    /**
     * Holds the full label list from the typeList response; selectLabelListBeans is re-read from
     * the LabelsView on each submit.
     */
    private List<TypeListBean.DataBean.LabelListBean> labelListBeans;
    private List<TypeListBean.DataBean.LabelListBean> selectLabelListBeans;

    /**
     * Comma-joined ids of the selected labels, rebuilt by updataInfo just before each request.
     */
    private String lableId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_interest);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because initData uses mActionBar directly and labels
        // inside its network callback.
        initData();
        initLocation();
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataInfo();
            }
        });
    }

    /**
     * Validates the selection before sending anything: a null list, an empty list or an empty
     * joined string all show the same toast and return without a request. For example, selecting
     * labels with ids 3 and 7 sends "3,7" as the user label id.
     */
    private void updataInfo(){
        selectLabelListBeans = labels.getSelectLabelDatas();
        if (selectLabelListBeans != null){
            if (selectLabelListBeans.size() >0){
                lableId = listToString(selectLabelListBeans, ",");
                if (StringUtils.isEmpty(lableId)){
                    ToastUtils.showShort("请至少选择一个标签");
                    return;
                }
            }else {
                ToastUtils.showShort("请至少选择一个标签");
                return;
            }
        }else {
            ToastUtils.showShort("请至少选择一个标签");
            return;
        }

        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("Login/perfectInfo");
        requst.setSex(userSex);
        requst.setUserName(nickName);
        requst.setPath(headUri);
        requst.setUserIdentityID(userIdentityID);
        requst.setUserLabelID(lableId);
        requst.setUid(PreferencesUtils.getString(context,"UID"));
        UserServer.getInstance().perfectInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int returnCode = MyBaseRequst.getReturnCode(s);
                String msg = MyBaseRequst.getReturnMessage(s);
                // A return code of 0 means success; any other code shows the server's message and
                // leaves the screen open so the user can change the selection and submit again.
                if (returnCode == 0) {
                    ToastUtils.showShort("完善信息成功");
                    // Records in preferences that the profile has been completed.
                    PreferencesUtils.putBoolean(context,"isInfo",true);
                    Intent intent = new Intent(ChooseInterestActivity.this, MainActivity.class);
                    intent.putExtra("uid",PreferencesUtils.getString(context,"UID"));
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                } else {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.upProgress(currentSize, totalSize, progress, networkSpeed);
            }
        });
    }

    /**
     * Sends the location without reporting back to the user: the return code and message are
     * parsed, but the results are discarded.
     */
    private void updataLocation(String location){
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("Follow/updataLocation");
        requst.setUid(PreferencesUtils.getString(context,"UID"));
        requst.setAddress(location);
        UserServer.getInstance().updataLocation(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                MyBaseRequst.getReturnCode(s);
                MyBaseRequst.getReturnMessage(s);
            }
        });
    }




    private void initLocation() {
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                if (location != null) {
                    // Joins province, city and district with no separator; because this is Java
                    // string concatenation, a null part becomes the text "null".
                    String loc = location.getProvince() + location.getCity() + location.getDistrict();
                    if(!StringUtils.isEmpty(loc)){
                        updataLocation(loc);
                    }
                    // Stored even when empty, so an earlier saved location is overwritten on every
                    // non-null result.
                    PreferencesUtils.putString(context,"location",loc);
                }
            }
        });
    }

    private void initData() {
        mActionBar.setOnlyLeftActionBarLayout(this, "选择兴趣", "");
        Intent intent = getIntent();
        nickName = intent.getStringExtra("nickName");
        userIdentityID = intent.getIntExtra("userIdentityID",0);
        headUri = intent.getStringExtra("headUri");
        userSex = intent.getStringExtra("userSex");
        gson = new Gson();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("Login/typeList");
        UserServer.getInstance().typeList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.v("Login/typeList", s);

                // Assumes the response has a data object; the label list inside it becomes the
                // LabelsView content.
                TypeListBean typeListBean = gson.fromJson(s, TypeListBean.class);
                labelListBeans = new ArrayList<>();
                labelListBeans = typeListBean.getData().getLabelList();
                // Each label is shown by its name, while its id is what listToString later
                // collects.
                labels.setLabels(labelListBeans, new LabelsView.LabelTextProvider<TypeListBean.DataBean.LabelListBean>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, TypeListBean.DataBean.LabelListBean data) {
                        return data.getLabelName();
                    }
                });
            }
        });
    }

    /**
     * Appends each element's id and puts the separator only between elements. For example, ids 3,
     * 7 and 9 with "," give "3,7,9". An empty list gives "".
     */
    public static String listToString(List<TypeListBean.DataBean.LabelListBean> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getId());
            if (i < list.size() - 1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

}
