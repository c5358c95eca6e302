/*
 * Shows the entry screen and sends the user to sign-in, sign-up or an external course page.
 * onViewCreated binds the views and underlines the main text. The sign-in and sign-up buttons
 * replace the content of R.id.container via Common.loadFragmentWithHistory. Buy now instead leaves
 * the app through a VIEW intent.
 */
package com.valnotix.Views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotix.AppController;
import com.valnotix.R;
import com.valnotix.Views.LandingActivity;

public class LandingFragment extends Fragment {

    private LandingActivity context;
     @BindView(R.id.maintxt)
     TextView mainText;
    @BindView(R.id.top_banner)
    ImageView topBanner;
    @BindView(R.id.app_logo)
    ImageView appLogo;
    @Override
    public void onAttach(@NonNull Activity activity) {
        // The host must be a LandingActivity; its fragment manager is used for both navigation
        // buttons.
        context = (LandingActivity) activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.landing_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Underlining is applied twice: once by the <u> markup and once by the paint flag. The
        // flag is ORed into the existing flags, so any other flags already set are kept.
        mainText.setText(Html.fromHtml("<u> With IIT IIM Master Trainers </u>"));
        mainText.setPaintFlags(mainText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    @OnClick(R.id.btn_sign_in)
    void signIn(){
        // A new SignInFragment is created on each click; no instance is reused.
        AppController.getInstance().common.loadFragmentWithHistory(new SignInFragment(), context.getSupportFragmentManager(), R.id.container);
    }

    @OnClick(R.id.btn_sign_up)
    void signUp(){
        AppController.getInstance().common.loadFragmentWithHistory(new SignUpFragment(), context.getSupportFragmentManager(), R.id.container);
    }
    
    @OnClick(R.id.buy_now_btn)
    void buyNow(){
        // ACTION_VIEW hands the link to any app that can open it; if none is installed,
        // startActivity throws ActivityNotFoundException.
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse
                ("https://www.coaching-site.example/courses.php"));
        startActivity(myIntent);

    }
}
