package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Facade that forwards lifecycle, state, menu and loader calls to a FragmentHost. Most go to the
 * host's manager; the loader, retain, state-saved and dump calls go to the host itself. Results
 * are returned unchanged.
 */
public class FragmentHostController {
    private final FragmentHost<?> host;

    /**
     * Each call makes a new controller, which holds nothing but the host.
     */
    public static final FragmentHostController wrap(FragmentHost<?> fragmentHost) {
        return new FragmentHostController(fragmentHost);
    }

    private FragmentHostController(FragmentHost<?> fragmentHost) {
        this.host = fragmentHost;
    }

    public PlayQueue getFragmentManager() {
        return this.host.getFragmentManager();
    }

    public DefaultValues findFragmentByWho(String who) {
        return this.host.manager.findFragmentByWho(who);
    }

    /**
     * The host fills both of the first two attachHost arguments, with the given parent last.
     */
    public void attachFragment(DefaultValues parent) {
        this.host.manager.attachHost(this.host, this.host, parent);
    }

    public View onCreateView(View parent, String name, Context context, AttributeSet attributeSet) {
        return this.host.manager.onCreateView(parent, name, context, attributeSet);
    }

    public void dispatchCreate() {
        this.host.manager.dispatchCreate();
    }

    /**
     * The Parcelable returned here and the FragmentBase from retainNonConfig match the two
     * arguments restoreAllState accepts.
     */
    public Parcelable saveAllState() {
        return this.host.manager.saveAllState();
    }

    /**
     * Takes back what saveAllState and retainNonConfig produced.
     */
    public void restoreAllState(Parcelable parcelable, FragmentBase fragmentBase) {
        this.host.manager.restoreAllState(parcelable, fragmentBase);
    }

    public FragmentBase retainNonConfig() {
        return this.host.manager.retainNonConfig();
    }

    /**
     * Each dispatch call passes one lifecycle step to the manager; nothing here checks their
     * order, so callers must send create, start and resume, then pause, stop and destroy, in the
     * host's own sequence.
     */
    public void dispatchActivityCreated() {
        this.host.manager.dispatchActivityCreated();
    }

    public void dispatchStart() {
        this.host.manager.dispatchStart();
    }

    public void dispatchResume() {
        this.host.manager.dispatchResume();
    }

    public void dispatchPause() {
        this.host.manager.dispatchPause();
    }

    public void dispatchStop() {
        this.host.manager.dispatchStop();
    }

    public void dispatchDestroyView() {
        this.host.manager.dispatchDestroyView();
    }

    public void dispatchDestroy() {
        this.host.manager.dispatchDestroy();
    }

    public void dispatchLowMemory() {
        this.host.manager.dispatchLowMemory();
    }

    public void dispatchOptionsMenuInvalid() {
        this.host.manager.dispatchOptionsMenuInvalid();
    }

    public boolean executePendingTransactions() {
        return this.host.manager.executePendingTransactions();
    }

    /**
     * From here the loader, retain and state-saved calls skip the manager and go straight to the
     * host.
     */
    public void noteStateNotSaved() {
        this.host.noteStateNotSaved();
    }

    public void doLoaderStart() {
        this.host.doLoaderStart();
    }

    public void doLoaderStop() {
        this.host.doLoaderStop();
    }

    /**
     * The map from here is the type restoreLoaderManagers takes back.
     */
    public KeyValueMap<String, LoaderState> getAllLoaderManagers() {
        return this.host.getAllLoaderManagers();
    }

    public void restoreLoaderManagers(KeyValueMap<String, LoaderState> loaderManagers) {
        this.host.restoreLoaderManagers(loaderManagers);
    }

    public void dispatchMultiWindowModeChanged(boolean isInMultiWindowMode) {
        this.host.manager.dispatchMultiWindowModeChanged(isInMultiWindowMode);
    }

    public void dispatchPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        this.host.manager.dispatchPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    public void setRetainInstance(boolean retainInstance) {
        this.host.setRetainInstance(retainInstance);
    }

    public void dispatchConfigurationChanged(Configuration configuration) {
        this.host.manager.dispatchConfigurationChanged(configuration);
    }

    /**
     * The menu methods return the manager's boolean as is.
     */
    public boolean createOptionsMenu(Menu menu, MenuInflater menuInflater) {
        return this.host.manager.createOptionsMenu(menu, menuInflater);
    }

    public boolean prepareOptionsMenu(Menu menu) {
        return this.host.manager.prepareOptionsMenu(menu);
    }

    public boolean dispatchOptionsItemSelected(MenuItem menuItem) {
        return this.host.manager.dispatchOptionsItemSelected(menuItem);
    }

    public boolean dispatchContextItemSelected(MenuItem menuItem) {
        return this.host.manager.dispatchContextItemSelected(menuItem);
    }

    public void dispatchOptionsMenuClosed(Menu menu) {
        this.host.manager.dispatchOptionsMenuClosed(menu);
    }

    public void dumpState(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        this.host.dumpState(prefix, fileDescriptor, printWriter, args);
    }
}
