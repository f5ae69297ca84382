package com.gartavel.shop.module.account.bean;

import java.io.Serializable;

/**
 * Reply of GET user/upgrade. The screens read no field of it: the pay button follows the stored
 * user's membership.
 */
public class UpgradeBean implements Serializable {
}
