/*
 * Adds to and reads named counters through the ICounter endpoints, each as one blocking HTTP call
 * to localhost port 8080 with JSON mapped by Gson.
 */
package dalmelor.com.mariogomezbutton.data;

import java.io.IOException;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * Calls the counter service through the ICounter endpoints, synchronously.
 */
public class CounterAPI {

    private ICounter counterService;

    public CounterAPI() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://localhost:8080/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        counterService = retrofit.create(ICounter.class);
    }

    public void incrementCounter(String counterId, int increment) throws IOException {
        counterService.incrementCounter(counterId, increment).execute();
    }

    public long getCounter(String counterId) throws IOException {
        // The service answers a list, and only its first entry's value is returned; an empty list
        // makes get(0) throw.
        return counterService.getCounter(counterId).execute().body().get(0).getCounter_value();
    }
}
