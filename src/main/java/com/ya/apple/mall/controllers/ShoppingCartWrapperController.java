/*
 * Activity that holds a single ShoppingCartController fragment and keeps the navigation bar passed
 * to setupNavigation. onCreate injects User, then reuses the fragment restored from saved state or
 * adds a new one. Activity results refresh the account and are then passed on to the cart
 * fragment.
 */
package com.ya.apple.mall.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.RelativeLayout;

import com.ya.apple.mall.R;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.views.navigation.NavigationBar;

import javax.inject.Inject;

public class ShoppingCartWrapperController extends SireController
{
    @Inject
    User user;

    private ShoppingCartController cartController;
    private NavigationBar navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        SireApp.daggerInject(this);
        // After a restore, the fragment manager already holds the cart fragment, so it is looked
        // up again instead of being added twice.
        if (savedInstanceState != null)
        {
            cartController = (ShoppingCartController) getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        }
        if (cartController == null)
        {
            cartController = new ShoppingCartController();
            // commitAllowingStateLoss lets the add go through even if the activity's state has
            // already been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, cartController).commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.shoppingcart_wrapper_controller;
    }

    public NavigationBar getNavigationBar()
    {
        return navigationBar;
    }

    @Override
    public void setupNavigation(RelativeLayout layout, NavigationBar navigationBar, ActionBar actionBar)
    {
        // Kept so the cart fragment can get it through getNavigationBar.
        this.navigationBar = navigationBar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The account is refreshed before the result reaches the cart controller; cartController
        // was set in onCreate.
        user.fetchAccountInfo();
        cartController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        cartController = null;
    }
}
