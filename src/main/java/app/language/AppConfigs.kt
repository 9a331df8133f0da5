package app.language

import app.config.AppConfig
import app.config.appConfig

object AppConfigs {
    
    /**
     * Turns on every section; any flag not set here keeps the default that appConfig gives.
     */
    val fullConfig: AppConfig = appConfig {
        intro {
            permission = true
        }
        
        home {
            showTodayOffer = true
            showTestSection = true
        }
        
        invite {
            showPhoneCheck = true
        }
        
        login {
            enableFacebook = true
            enableKakao = true
        }
        
        search {
            enableSearch = true
            showSuggestions = true
        }
        
        growthClass {
            enabled = true
        }
        
        packageSection {
            enabled = true
        }
        
        myPage {
            showGuide = true
        }
    }
    
    val testConfig: AppConfig = appConfig {
        login {
            enableFacebook = true
        }
        
        // Empty blocks set no flags of their own.
        invite {
        }
        
        search {
            showSuggestions = true
        }
        
        growthClass {
        }
    }
    
    /**
     * Only WeChat login is set; everything else keeps its default.
     */
    val basicConfig: AppConfig = appConfig {
        login {
            enableWeChat = true
        }
    }
    
    // Default config for fallback
    val minimalConfig: AppConfig = appConfig {
    }
}
