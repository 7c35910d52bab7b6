package com.example.culturals;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment 基类
 */
public class BaseFragment extends SupportFragment {
}
