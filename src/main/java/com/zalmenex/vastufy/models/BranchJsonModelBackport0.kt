package com.zalmenex.vastufy.models

class BranchJsonModelBackport0
