package com.belvaria.mxmusicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Forwards each call to the host given to the constructor.
 */
class bw extends ca<bu> {
    final bu activity;
    public bw(bu host) {
        super(host);
        this.activity = host;
    }

    @Override
    public void a(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        activity.dump(prefix,fd,writer,args);
    }

    @Override
    public boolean a(bo fragment) {
        // Returns false once the activity is finishing.
        return activity.isFinishing() == false;
    }

    @Override
    public LayoutInflater b() {
        // Cloned so inflated views use the activity as their context.
        return activity.getLayoutInflater().cloneInContext(activity);
    }

    @Override
    public void c() {
        activity.d();
    }

    @Override
    public void a(bo fragment, Intent intent, int requestCode, Bundle options) {
        activity.a(fragment,intent,requestCode,options);
    }

    @Override
    public boolean d() {
        return activity.getWindow() != null;
    }

    @Override
    public int e() {
        Window window = activity.getWindow();
        // Returns 0 when there is no window.
        return window == null? 0 : window.getAttributes().windowAnimations;
    }

    @Override
    public void b(bo fragment) {
        activity.a(fragment);
    }

    @Override
    public View a(int id) {
        return activity.findViewById(id);
    }

    @Override
    public boolean a() {
        Window w = activity.getWindow();
        // True only when both the window and its decor view exist.
        return w != null && w.peekDecorView() != null;
    }
}
