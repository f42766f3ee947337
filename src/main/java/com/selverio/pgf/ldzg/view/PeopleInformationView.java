/*
 * Shows the person details stored with a heart-rate record: updateDate loads either the newest
 * HeartRateEntity or the one at a given timestamp from the default Realm, then copies sex, state,
 * age, weight, height and timestamp into the child views. The constructor must inflate the layout
 * and bind the views before updateDate can fill anything.
 */
package com.selverio.pgf.ldzg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.entity.HeartRateEntity;

import io.realm.Realm;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 说明:人员信息的view
 */
public class PeopleInformationView extends ConstraintLayout{

    /**上下文的对象*/
    private Context context=null;

    /**头像*/
    @BindView(R.id.iv_avatar)ImageView iv_avatar;
    /**状态*/
    @BindView(R.id.tv_state)TextView tv_state;
    /**年龄*/
    @BindView(R.id.tv_age)TextView tv_age;
    /**体重*/
    @BindView(R.id.tv_weight)TextView tv_weight;
    /**身高*/
    @BindView(R.id.tv_height)TextView tv_height;
    /**时间*/
    @BindView(R.id.tv_time)TextView tv_time;

    /**心率实体类*/
    private HeartRateEntity heartRateEntity;

    /**
     * Labels for records with a nonzero newState, indexed directly by newState, so it must lie in
     * 1..6; index 0 is never reached from here.
     */
    private String[] title={"常规状态","步行状态","跑步状态","舒缓运动","剧烈运动","饭后","空腹状态"};
    /**
     * Labels for records whose newState is 0, indexed by state-1, so state must lie in 1..4; for
     * example state 2 shows the second label.
     */
    private String[] titleOld={"常规状态","静息状态","步行状态","运动状态"};

    public PeopleInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // Inflating into this must come before binding, because binding looks up the inflated
        // children by id.
        LayoutInflater.from(context).inflate(R.layout.view_people_information,this);
        ButterKnife.bind(this);
    }

    /**
     * 函数:更新内容
     * 参数:time:指定时间(0：最新数据，其他：指定日期数据)
     * **/
    public void updateDate(final long time){
        // 0 takes the newest record by dateTime; any other value needs an exact dateTime match and
        // yields null when none exists. The instance is closed once the record has been read.
        Realm realm=Realm.getDefaultInstance();
        if (time==0){
            //最新的数据
            this.heartRateEntity=realm.where(HeartRateEntity.class).sort("dateTime", Sort.DESCENDING).findFirst();
        }else {
            //指定日期的数据
            this.heartRateEntity=realm.where(HeartRateEntity.class).equalTo("dateTime",time).findFirst();

        }
        // The avatar check skips every update once the bindings have been cleared, since unbinding
        // sets each view field to null.
        if (this.heartRateEntity!=null&&this.iv_avatar!=null){
            //加载用户头像
            this.iv_avatar.setImageResource(this.heartRateEntity.sex==1?R.mipmap.ic_man:R.mipmap.ic_woman);
            if (this.heartRateEntity.newState==0){
                this.tv_state.setText(titleOld[this.heartRateEntity.state-1]);
            }else{
                this.tv_state.setText(title[this.heartRateEntity.newState]);
            }
            this.tv_age.setText(String.valueOf(this.heartRateEntity.age));
            this.tv_weight.setText(String.valueOf(this.heartRateEntity.weight));
            this.tv_height.setText(String.valueOf(this.heartRateEntity.height));
            this.tv_time.setText(TimeUtils.millis2String(this.heartRateEntity.dateTime,
                    new SimpleDateFormat("yyyy.MM.dd HH:mm:ss",Locale.CHINESE)));
        }
        realm.close();
    }
}
