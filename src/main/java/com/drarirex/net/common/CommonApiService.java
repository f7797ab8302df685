package com.drarirex.net.common;

import com.drarirex.net.ApiResponse;
import com.drarirex.net.BaseDto;
import com.drarirex.net.DataResponse;
import com.drarirex.net.PagedList;
import com.drarirex.net.common.dto.CreateOrderDto;
import com.drarirex.net.common.dto.OrderStatusDto;
import com.drarirex.net.common.dto.RegisterUserDto;
import com.drarirex.net.common.dto.SearchScenicSpotDto;
import com.drarirex.net.common.dto.SearchVideoDto;
import com.drarirex.net.common.vo.Country;
import com.drarirex.net.common.vo.LoginVO;
import com.drarirex.net.common.vo.OrderVO;
import com.drarirex.net.common.vo.ProductVO;
import com.drarirex.net.common.vo.ScenicSpot;
import com.drarirex.net.common.vo.UserFeatureVO;
import com.drarirex.net.common.vo.VideoSourceVO;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The maker's API, paths relative to the manifest's API_BASE_URL. Every request is a JSON POST whose body is the
 * dto (BaseDto carries the login token); every answer is {"code":0|error,"message":"...","data":...}, code 0 = success.
 * Methods returning Call are run asynchronously by ApiClient.request; the others block and are called off the main
 * thread (a network failure comes back as an unsuccessful response, never as an exception or null).
 */
public interface CommonApiService {
    @POST("api/user/login")
    Call<DataResponse<LoginVO>> login(@Body RegisterUserDto dto);

    @POST("api/user/register")
    Call<ApiResponse> register(@Body RegisterUserDto dto);

    /** Deletes the user the token belongs to. */
    @POST("api/user/delete")
    Call<ApiResponse> deleteUser(@Body BaseDto dto);

    /** Moves the features of the account named in the dto (checked by its password) to the token's user. */
    @POST("api/user/mergeFeature")
    Call<ApiResponse> mergeFeature(@Body RegisterUserDto dto);

    @POST("api/configs")
    Call<DataResponse<Map<String, String>>> configs(@Body BaseDto dto);

    @POST("api/scenicspot/search")
    Call<DataResponse<PagedList<ScenicSpot>>> getSearchScenicspots(@Body SearchScenicSpotDto dto);

    @POST("api/country/list")
    DataResponse<List<Country>> getCountries(@Body BaseDto dto);

    @POST("api/video/search")
    DataResponse<PagedList<VideoSourceVO>> searchVideos(@Body SearchVideoDto dto);

    @POST("api/user/features")
    DataResponse<List<UserFeatureVO>> userFeatures(@Body BaseDto dto);

    @POST("api/product/list")
    DataResponse<List<ProductVO>> productList(@Body BaseDto dto);

    /** Creates a PENDING order for the token's user; data.payInfo is what the payment client gets. */
    @POST("api/order/create")
    DataResponse<OrderVO> createOrder(@Body CreateOrderDto dto);

    @POST("api/order/status")
    DataResponse<OrderVO> orderStatus(@Body OrderStatusDto dto);
}
