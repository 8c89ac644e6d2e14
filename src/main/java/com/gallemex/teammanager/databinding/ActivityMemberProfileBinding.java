/*
 * Binds the views of the activity_member_profile layout, whose root is a LinearLayout, to typed
 * final fields. Both inflate overloads end in bind, which finds twelve required children by id in
 * a fixed order. It returns a binding only if all twelve are present, and throws a
 * NullPointerException naming the first missing one otherwise.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallemex.teammanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMemberProfileBinding implements ViewBinding {
  /**
   * The LinearLayout root, exposed only via getRoot; it is separate from the two LinearLayout
   * child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddContract;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final CircleImageView ivMemberPhoto;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout llMemberEdit;

  @NonNull
  public final LinearLayout llPlayerNumber;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvPlayerNumber;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, with bind as the only caller, so every field it stores has already been checked for
   * null.
   */
  private ActivityMemberProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddContract, @NonNull ImageView ivEmail,
      @NonNull CircleImageView ivMemberPhoto, @NonNull ImageView ivMessage, @NonNull ImageView ivPhone,
      @NonNull LinearLayout llMemberEdit, @NonNull LinearLayout llPlayerNumber,
      @NonNull TextView tvEmail, @NonNull TextView tvPhone, @NonNull TextView tvPlayerName,
      @NonNull TextView tvPlayerNumber, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnAddContract = btnAddContract;
    this.ivEmail = ivEmail;
    this.ivMemberPhoto = ivMemberPhoto;
    this.ivMessage = ivMessage;
    this.ivPhone = ivPhone;
    this.llMemberEdit = llMemberEdit;
    this.llPlayerNumber = llPlayerNumber;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
    this.tvPlayerName = tvPlayerName;
    this.tvPlayerNumber = tvPlayerNumber;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the view bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching: the caller gets a detached root to place itself.
   */
  @NonNull
  public static ActivityMemberProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; attaching happens separately below
    // so that bind always gets the inflated root.
    View root = inflater.inflate(R.layout.activity_member_profile, parent, false);
    // A true attachToParent with a null parent fails at addView, so the two must be given
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name below.
    int id;
    // Any lookup that returns null breaks out of this block, skipping the constructor call and
    // landing on the error code after it.
    missingId: {
      id = R.id.btn_add_contract;
      AppCompatButton btnAddContract = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContract == null) {
        break missingId;
      }

      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_member_photo;
      CircleImageView ivMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberPhoto == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ll_member_edit;
      LinearLayout llMemberEdit = ViewBindings.findChildViewById(rootView, id);
      if (llMemberEdit == null) {
        break missingId;
      }

      id = R.id.ll_player_number;
      LinearLayout llPlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerNumber == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      TextView tvPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_player_number;
      TextView tvPlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerNumber == null) {
        break missingId;
      }

      // If only tv_status were absent, the eleven earlier lookups succeed but their results are
      // dropped, id holds R.id.tv_status, and no binding is built.
      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type ends in a
      // ClassCastException here.
      return new ActivityMemberProfileBinding((LinearLayout) rootView, btnAddContract, ivEmail,
          ivMemberPhoto, ivMessage, ivPhone, llMemberEdit, llPlayerNumber, tvEmail, tvPhone,
          tvPlayerName, tvPlayerNumber, tvStatus);
    }
    // Reached only through a break, so id is the first view not found; its resource name is put in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
