/*
 * Confirm action for the logout dialog; running it calls the activity's signOut to start the
 * request.
 */
package com.gartavel.shop.module.settings.activity;

class SignOutRunnable implements Runnable {

    final SettingsActivity owner;

    SignOutRunnable(SettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.signOut();
    }
}
