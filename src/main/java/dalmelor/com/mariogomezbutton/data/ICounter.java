/*
 * A Retrofit interface for the remote counter: PUT adds an increment to the counter with the given
 * id, and GET returns that counter as a list of Counter. Each @Path value is substituted into the
 * URL.
 */
package dalmelor.com.mariogomezbutton.data;

import java.util.List;

import dalmelor.com.mariogomezbutton.data.entity.Counter;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface ICounter {

    @PUT("Counter/{CounterId}/Increment/{Increment}")
    Call<Counter> incrementCounter( @Path("CounterId") String counterId,
                                                    @Path("Increment") int increment);
    @GET("Counter/{CounterId}")
    Call<List<Counter>> getCounter(@Path("CounterId") String counterId);
}
