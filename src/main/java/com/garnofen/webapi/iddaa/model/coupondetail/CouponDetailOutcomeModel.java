package com.garnofen.webapi.iddaa.model.coupondetail;

import com.garnofen.webapi.basemodel.iddaa.BaseOutcomeModel;

/**
 * An outcome of a coupon event in the coupon detail.
 */
public class CouponDetailOutcomeModel extends BaseOutcomeModel {
}
