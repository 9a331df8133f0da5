/*
 * Empty final class with no fields or methods; it holds nothing.
 */
package com.renneza.ui.mypage;

public final class FragmentHolder {
}
