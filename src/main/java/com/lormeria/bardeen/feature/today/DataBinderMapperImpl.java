package com.lormeria.bardeen.feature.today;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ButtonLayoutBinding;
import app.binding.FrameRecyclerBinding;
import au.org.vision.R;
import resources.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * The data-binding mapper of this package: binds its layouts to their binding classes by the
 * "layout/<name>_0" tag on their root: button_layout (the Today alert banner); recycler (the word-
 * of-the-day list). Any other layout id gets null from here and is left to other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray idToLayout;
  static {
    // Numbered from 1 because a missing key reads back as 0.
    idToLayout = new SparseIntArray(2);
    idToLayout.put(R.layout.button_layout, 1);
    idToLayout.put(R.layout.recycler, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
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
          if("layout/button_layout_0".equals(tag)) {
            return new ButtonLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for button_layout is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/recycler_0".equals(tag)) {
            return new FrameRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recycler is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No layout of this package has a merge root, so a views array is never its.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/button_layout_0".equals(tag)) {
      return R.layout.button_layout;
    }
    if ("layout/recycler_0".equals(tag)) {
      return R.layout.recycler;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    if (localId == BR._all) {
      return "_all";
    }
    return localId == BR.viewModel ? "viewModel" : null;
  }
}
