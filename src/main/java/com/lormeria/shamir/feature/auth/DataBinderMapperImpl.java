/*
 * Resolves the data-binding class for five layout resources. Each layout id becomes a local index
 * through idToLayout. The root view's tag is then checked against the expected string, and the
 * matching binding is constructed from the view. getLayoutId maps a tag back to its layout id, and
 * convertBrIdToString names two variable ids. collectDependencies lists the other mappers to
 * consult for layouts this one does not hold.
 */
package com.lormeria.shamir.feature.auth;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import authlayout.LayoutIds;

import app.ui.binding.FormFieldsBindingImpl;
import app.ui.binding.InputFormBindingImpl;
import app.ui.binding.LoginBindingImpl;
import app.ui.binding.SignupBindingImpl;
import app.ui.binding.ViewUserProfileBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a local index from 1 to 5. Index 0 is never stored, because
   * SparseIntArray.get returns 0 for a missing key and the callers treat 0 as unknown.
   */
  public static final SparseIntArray idToLayout;
  static {
    idToLayout = new SparseIntArray(5);
    idToLayout.put(LayoutIds.fragment_login, 1);
    idToLayout.put(LayoutIds.fragment_signup, 2);
    idToLayout.put(LayoutIds.view_login_form, 3);
    idToLayout.put(LayoutIds.view_signup_form, 4);
    idToLayout.put(LayoutIds.view_user_profile, 5);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.core.DataBinderMapperImpl());
    result.add(new com.lormeria.faraday.view.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, LayoutIds.view_login_form gives 3, and a root tagged "layout/view_login_form_0"
    // then yields an InputFormBindingImpl. An unlisted id gives 0 and falls through to return
    // null.
    int localizedLayoutId = idToLayout.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/fragment_login_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          // Each case throws when the tag differs from its expected string, so a view tagged for
          // another layout never gets the wrong binding type.
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_signup_0".equals(tag)) {
            return new SignupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/view_login_form_0".equals(tag)) {
            return new InputFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_login_form is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/view_signup_form_0".equals(tag)) {
            return new FormFieldsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_signup_form is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/view_user_profile_0".equals(tag)) {
            return new ViewUserProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_user_profile is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input returns before the lookup, so views[0] is read only when it exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = idToLayout.get(layoutId);
    // For a known layout the tag is still required, yet null is returned afterwards because no
    // case here builds a binding from several root views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/fragment_login_0".equals(tag)) {
      return LayoutIds.fragment_login;
    }
    if ("layout/fragment_signup_0".equals(tag)) {
      return LayoutIds.fragment_signup;
    }
    if ("layout/view_login_form_0".equals(tag)) {
      return LayoutIds.view_login_form;
    }
    if ("layout/view_signup_form_0".equals(tag)) {
      return LayoutIds.view_signup_form;
    }
    if ("layout/view_user_profile_0".equals(tag)) {
      return LayoutIds.view_user_profile;
    }
    // A null or unmatched tag reaches here, and 0 means no layout in this mapper.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    if (localId == resources.BR._all) {
      return "_all";
    }
    // Any id other than these two maps to null.
    return localId == resources.BR.viewModel ? "viewModel" : null;
  }
}
