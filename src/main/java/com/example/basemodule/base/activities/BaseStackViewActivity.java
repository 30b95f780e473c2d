package com.example.basemodule.base.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.basemodule.base.framents.BaseBindingFragment;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one fragment stack per menu section, all in the container given by
 * getFragmentContainerId(). Only the current section's stack is shown.
 */
public abstract class BaseStackViewActivity extends BaseActivity {

    public enum MenuType {
        HOME, CATEGORIES, FAVORITES, MY_PERSONAL, DOWNLOAD, LIVE, SETTINGS, ABOUT
    }

    /**
     * A stacked fragment and whether it hid the one below when it was pushed.
     */
    private static class Entry {
        final Fragment fragment;
        final boolean hidesBelow;

        Entry(Fragment fragment, boolean hidesBelow) {
            this.fragment = fragment;
            this.hidesBelow = hidesBelow;
        }
    }

    private final Map<MenuType, List<Entry>> stacks = new EnumMap<>(MenuType.class);
    private MenuType currentMenuType = MenuType.HOME;

    protected abstract int getFragmentContainerId();

    protected MenuType getCurrentMenuType() {
        return currentMenuType;
    }

    /**
     * Shows the stack of menuType and hides the others. A section without fragments starts with
     * root (if root is null it stays empty).
     */
    protected void switchStack(MenuType menuType, Fragment root) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Map.Entry<MenuType, List<Entry>> stack : stacks.entrySet()) {
            if (stack.getKey() != menuType) {
                for (Entry entry : stack.getValue()) {
                    transaction.hide(entry.fragment);
                }
            }
        }
        List<Entry> stack = stackOf(menuType);
        if (stack.isEmpty()) {
            if (root != null) {
                transaction.add(getFragmentContainerId(), root);
                stack.add(new Entry(root, true));
            }
        } else {
            for (Fragment fragment : visibleFragments(stack)) {
                transaction.show(fragment);
            }
        }
        currentMenuType = menuType;
        transaction.commitAllowingStateLoss();
    }

    public Fragment getCurrentFragment() {
        List<Entry> stack = currentStack();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).fragment;
    }

    /**
     * Adds fragment on top of the current stack and hides the fragments showing under it.
     */
    public void pushFragment(Fragment fragment, boolean animate) {
        push(fragment, animate, true);
    }

    /**
     * Adds fragment on top of the current stack; the one below stays visible under it.
     */
    public void pushFragmentWithoutHidingCurrent(Fragment fragment, boolean animate) {
        push(fragment, animate, false);
    }

    private void push(Fragment fragment, boolean animate, boolean hideCurrent) {
        List<Entry> stack = currentStack();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
        if (hideCurrent) {
            for (Fragment visible : visibleFragments(stack)) {
                transaction.hide(visible);
            }
        }
        transaction.add(getFragmentContainerId(), fragment);
        stack.add(new Entry(fragment, hideCurrent));
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes the top fragment of the current stack and shows what it hid. The root of a
     * stack is never popped.
     */
    public void popFragment() {
        List<Entry> stack = currentStack();
        if (stack.size() <= 1) return;
        Entry top = stack.remove(stack.size() - 1);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.remove(top.fragment);
        if (top.hidesBelow) {
            for (Fragment fragment : visibleFragments(stack)) {
                transaction.show(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes every fragment of the current stack, its root included.
     */
    public void clearFragmentsInCurrentStack() {
        List<Entry> stack = currentStack();
        if (stack.isEmpty()) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Entry entry : stack) {
            transaction.remove(entry.fragment);
        }
        stack.clear();
        transaction.commitAllowingStateLoss();
    }

    /**
     * A fragment that forces it handles the back press in dismiss(); otherwise the top fragment is
     * popped, and back on the last one leaves the activity.
     */
    @Override
    public void onBackPressed() {
        Fragment current = getCurrentFragment();
        if (current instanceof BaseBindingFragment && ((BaseBindingFragment<?>) current).forceHandleBackPress()) {
            ((BaseBindingFragment<?>) current).dismiss();
        } else if (currentStack().size() > 1) {
            popFragment();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The fragments of stack that show: from the top down to the first one that hid those below.
     */
    private List<Fragment> visibleFragments(List<Entry> stack) {
        List<Fragment> visible = new ArrayList<>();
        for (int i = stack.size() - 1; i >= 0; i--) {
            visible.add(stack.get(i).fragment);
            if (stack.get(i).hidesBelow) break;
        }
        return visible;
    }

    private List<Entry> currentStack() {
        return stackOf(currentMenuType);
    }

    private List<Entry> stackOf(MenuType menuType) {
        List<Entry> stack = stacks.get(menuType);
        if (stack == null) {
            stack = new ArrayList<>();
            stacks.put(menuType, stack);
        }
        return stack;
    }
}
