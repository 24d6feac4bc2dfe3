package resources;

/**
 * The data-binding ids of the app's bindings (the class the data-binding compiler generates):
 * _all stands for every property of an observed value, viewModel for the layouts' variable.
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;
}
