package app.payment;

// Marker type taken by the AuthCallbackAdapter constructor
public class Placeholder {}
