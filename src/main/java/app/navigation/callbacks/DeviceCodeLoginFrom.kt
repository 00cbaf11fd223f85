package app.navigation.callbacks

/**
 * The variants of the single-user profile picker experiment; id is the variant's tag on the
 * active profile and the value sent with the experiment entity.
 */
enum class DeviceCodeLoginFrom(val id: String) {
    EksProfilVelgerA("eks-profilvelger-a"),
    EksProfilVelgerB("eks-profilvelger-b"),
    EksProfilVelgerC("eks-profilvelger-c"),
    EksProfilVelgerD("eks-profilvelger-d");

    companion object VariantList
}
