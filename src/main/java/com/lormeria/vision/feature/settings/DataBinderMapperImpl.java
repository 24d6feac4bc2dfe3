package com.lormeria.vision.feature.settings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.settings.OptionsScrollBinding;
import app.ui.settings.SettingsScrollBinding;
import app.ui.settings.SwitchScrollBinding;
import au.org.vision.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the settings feature's three layouts (Settings options, More, Notifications switches) to
 * their binding classes, by the "layout/<name>_0" tag on each root. Any other layout id gets null
 * from here and is left to other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray idToLayout;
  static {
    // Numbered from 1 because a missing key reads back as 0.
    idToLayout = new SparseIntArray(3);
    idToLayout.put(R.layout.fragment_settings, 1);
    idToLayout.put(R.layout.fragment_more, 2);
    idToLayout.put(R.layout.fragment_notifications, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = idToLayout.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/fragment_settings_0".equals(tag)) {
            return new OptionsScrollBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_more_0".equals(tag)) {
            return new SettingsScrollBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_notifications_0".equals(tag)) {
            return new SwitchScrollBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // None of these layouts has a merge root, so a views array is never theirs.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/fragment_settings_0": return R.layout.fragment_settings;
      case "layout/fragment_more_0": return R.layout.fragment_more;
      case "layout/fragment_notifications_0": return R.layout.fragment_notifications;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // These layouts declare no variables.
    return localId == 0 ? "_all" : null;
  }
}
