/*
 * Shows the same per-profile account list as the sign-in version, but hosted by the OTP entry
 * fragment: each row displays a ProfileDetail's course name and session from the
 * multiple_acount_adapter layout. Clicking a row's type view closes the OTP fragment's popup,
 * records the login flag and student id, registers the token, opens HomeActivity with a base URL
 * ending in that id, and finishes the activity. enterOtp builds a fresh EnterOtpFragment and adds
 * it to the OTP fragment's back stack.
 */
package com.valnotix.Views.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotix.AppController;
import com.valnotix.R;
import com.valnotix.Utils.Constants;
import com.valnotix.Views.HomeActivity;
import com.valnotix.Views.fragments.EnterOtpFragment;
import com.valnotix.data.Beans.login.ProfileDetail;

import java.util.List;

public class OTPMultipleAccountAdapter extends RecyclerView.Adapter<OTPMultipleAccountAdapter.ViewHolder> {
    private Activity context;
    private List<ProfileDetail> profileDetails;
    /**
     * Supplies both the popup dismissed on selection and the fragment manager that enterOtp uses.
     */
    private EnterOtpFragment otpFragment;

    public OTPMultipleAccountAdapter(Activity context, List<ProfileDetail> profileDetails, EnterOtpFragment otpFragment) {
        this.context = context;
        this.profileDetails = profileDetails;
        this.otpFragment = otpFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.multiple_acount_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProfileDetail p = profileDetails.get(position);
        // A null field shows empty, so a recycled row never keeps the text of its previous item.
        holder.mCourseName.setText(p.courseName);
        holder.mYear.setText(p.session);
    }

    @Override
    public int getItemCount() {
        return profileDetails.size();
    }

    public void enterOtp() {
        EnterOtpFragment enterOtpFragment = new EnterOtpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("screen_type", "login_multiple_account");
        enterOtpFragment.setArguments(bundle);
        // getFragmentManager is null once the OTP fragment is detached, so this must run while it
        // is attached.
        AppController.getInstance().common.loadFragmentWithHistory(enterOtpFragment, otpFragment.getFragmentManager(), R.id.container);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.course_name)
        TextView mCourseName;

        @BindView(R.id.year)
        TextView mYear;

        @BindView(R.id.type)
        TextView mCourseType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.type)
        void navigate() {
            otpFragment.dissmissPopup();
            AppController.getInstance().dataManager.helper.put("is_login", true);
            // Uses the holder's position at click time; the item must still be in profileDetails
            // at that index.
            ProfileDetail p = profileDetails.get(getAdapterPosition());
            AppController.getInstance().dataManager.helper.put("student_id", p.studentID);
            AppController.getInstance().dataManager.requestclient.registerToken();
            Intent intent = new Intent(context, HomeActivity.class);
            // The URL is Constants.url with the student id appended as text, so an id of 42 gives
            // Constants.url followed by 42.
            intent.putExtra("base_url", Constants.url + p.studentID);
            context.startActivity(intent);
            context.finish();

        }
    }
}
