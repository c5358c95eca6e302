/*
 * Lists the profiles of a user who has several accounts, one row per ProfileDetail showing its
 * course name and session. Tapping a row's type view logs in as that profile: it closes the
 * sign-in fragment's popup, stores the login flag and student id in shared app data, registers the
 * token, then opens the home screen with a URL built from the id and finishes the current
 * activity. enterOtp instead pushes a new OTP entry fragment onto the sign-in fragment's back
 * stack.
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
import com.valnotix.Views.fragments.SignInFragment;
import com.valnotix.data.Beans.login.ProfileDetail;

import java.util.List;

public class MultipleAccountAdapter extends RecyclerView.Adapter<MultipleAccountAdapter.ViewHolder> {
    private Activity context;
    private List<ProfileDetail> profileDetails;
    private SignInFragment signInFragment;

    public MultipleAccountAdapter(Activity context, List<ProfileDetail> profileDetails, SignInFragment signInFragment) {
        this.context = context;
        this.profileDetails = profileDetails;
        this.signInFragment = signInFragment;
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
        // Loads into the container with history through the sign-in fragment's manager, which is
        // null once that fragment is detached, so this must run while it is attached.
        AppController.getInstance().common.loadFragmentWithHistory(enterOtpFragment, signInFragment.getFragmentManager(), R.id.container);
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
            signInFragment.dissmissPopup();
            AppController.getInstance().dataManager.helper.put("is_login", true);
            // The position is read when the click happens, not when the row was bound, so it
            // matches the row's current place in the list.
            ProfileDetail p = profileDetails.get(getAdapterPosition());
            AppController.getInstance().dataManager.helper.put("student_id", p.studentID);
            AppController.getInstance().dataManager.requestclient.registerToken();
            Intent intent = new Intent(context, HomeActivity.class);
                intent.putExtra("base_url", Constants.url + p.studentID);
            context.startActivity(intent);
            // Finishing after starting HomeActivity removes this screen from the back stack, so
            // Back does not return to the account list.
            context.finish();

        }
    }
}
