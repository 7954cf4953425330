/*
 * Empty abstract support Fragment for other fragments to extend; it adds no behaviour.
 */
package com.zentedex.introlaw;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
